#!/bin/bash
# Unpacks the AAR dependencies (copied by maven-dependency-plugin) onto the class paths and links
# the app's resources with theirs through Debian's aapt, making R and the resources apk that
# Robolectric loads.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/robolectric/com/android/tools"
RES_ARGS=()
PACKAGES=()
unpack() { # aar, class output folder
    local dir="$T/aar/$(basename "$1" .aar)"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'; done
    if [ "$2" = "$T/classes" ]; then
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            RES_ARGS+=(-S "$dir/res")
        fi
        PACKAGES+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}
for aar in "$T"/aar-main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar-test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${RES_ARGS[@]}" \
    -A src/main/assets -J "$T/generated-sources/r" -F "$T/robolectric/resources.ap_"
cat > "$T/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/robolectric/resources.ap_
android_custom_package=cn.zenvatix.esport
PROPS
