#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project's root: unpacks the AARs that Maven copied into
# target/aar, puts their classes into target/classes, links their resources with the app's by
# Debian's aapt (R.java for the app and each library, target/resources.ap_), and writes the
# config from which Robolectric reads the manifest and the resources.
set -euo pipefail
t=$PWD/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-res" "$t/generated-sources/r" && mkdir -p "$t/aar-res" "$t/generated-sources/r" "$t/classes/com/android/tools" "$t/lstar/res/values" "$t/assets"
pkgs=() res=()
for a in "$t"/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
    if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        r=$t/aar-res/${d##*/}
        cp -r "$d/res" "$r"
        # aapt 1 reads neither aapt 2's <id name=".."/> nor format= on android: attributes, and
        # wants @+id where a layout names an id first.
        find "$r" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$r" -name '*.xml' -not -path '*/values*' -exec sed -i 's/="@id\//="@+id\//g' {} +
        res+=(-S "$r")
    fi
done
# androidx.core uses android:lStar (API 31), which Debian's framework (API 29) lacks: a second
# framework package declares it with its real id.
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$t/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$t/lstar/res/values/lstar.xml"
aapt package -f -x -M "$t/lstar/AndroidManifest.xml" -S "$t/lstar/res" -I "$fw" -F "$t/lstar.apk" 2>/dev/null
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -M src/main/AndroidManifest.xml \
    -I "$fw" -I "$t/lstar.apk" -S src/main/res "${res[@]}" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    2>&1 | { grep -v 'ResourceType W' || true; }  # the second framework package's harmless warnings
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=com.quadetec.ertugrulghazi
PROPS
