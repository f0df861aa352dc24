#!/usr/bin/env bash
# Called by the build (pom.xml) after the AAR dependencies are copied into $1. Unpacks each one
# and puts its classes into target/classes, then links src/main/res with every AAR's res
# through Debian's aapt and writes R.java for the app and each AAR package, plus resources.ap_.
set -euo pipefail
aars=$1
target=$2
root=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/generated-sources/r"
res=(-S "$root/src/main/res")
packages=()
for file in "$aars"/*.aar; do
    aar=${file%.aar}
    rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
    if [ -f "$aar/classes.jar" ]; then
        (cd "$target/classes" && jar xf "$aar/classes.jar")
    fi
    if [ -d "$aar/res" ]; then
        res+=(-S "$aar/res")
    fi
    if [ -f "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" -A "$root/src/main/assets" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
