#!/bin/bash
# Runs in target/ after the AARs are copied: unpacks each AAR (its classes into the class folders),
# packs the resources and assets with Debian's aapt, and tells Robolectric where they are.
# The committed R.java stays the app's R: aapt's R is kept only for the libraries.
set -e
app=$(dirname "$PWD")
mkdir -p classes test-classes/com/android/tools r
res=()
pkgs=()
for dir in aars/*/*/; do
    (cd "$dir" && jar xf *.aar)
    case $dir in aars/test/*) out=test-classes ;; *) out=classes ;; esac
    if [ -f "${dir}classes.jar" ]; then (cd $out && jar xf "../${dir}classes.jar"); fi
    if [ -d "${dir}res" ]; then
        res+=(-S "${dir}res")
        pkgs+=($(grep -o 'package="[^"]*' "${dir}AndroidManifest.xml" | cut -d'"' -f2))
    fi
done
aapt package -f -m --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" -S "$app/src/main/res" "${res[@]}" \
    -A "$app/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J r -F resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -rf r/com/sampledev
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$app/src/main/AndroidManifest.xml" \
    "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
