// Injected by MainActivity when a page finishes loading. A tapped video or playlist link goes to
// the floating player through AndroidInterface instead of the page; a watch page reached any other
// way goes to Android.webUrlBaslat.
(function () {
    if (window.floatingPlayerScript) {
        return;
    }
    window.floatingPlayerScript = true;

    function param(url, name) {
        return url.searchParams.get(name) || "bos";
    }

    document.addEventListener("click", function (event) {
        var link = event.target.closest ? event.target.closest("a[href]") : null;
        if (!link) {
            return;
        }
        var url = new URL(link.href, location.href);
        if (url.pathname === "/watch" && url.searchParams.get("v")) {
            event.preventDefault();
            event.stopPropagation();
            AndroidInterface.onVideoClicked(url.searchParams.get("v"), param(url, "list"), param(url, "index"));
        } else if (url.pathname === "/playlist" && url.searchParams.get("list")) {
            event.preventDefault();
            event.stopPropagation();
            AndroidInterface.onPlaylistClicked(url.searchParams.get("list"));
        }
    }, true);

    if (location.pathname === "/watch") {
        Android.webUrlBaslat(location.href);
    }
})();
