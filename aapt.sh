#!/bin/bash
# Run by Maven in generate-sources. Unpacks the AARs that the dependency plugin copied into
# target/aar (their classes into target/classes, the test ones into target/test-classes) and runs
# Debian's aapt once over the app's and the libraries' resources: R for ultra.warptert and for each
# library, and target/resources.ap_, the compiled resources that Robolectric loads.
set -e
cd "$(dirname "$0")"
FRAMEWORK=$1
T=target
rm -rf $T/aar/x
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/generated-test-resources/config/com/android/tools
RES=()
PKGS=()
for kind in main test; do
    out=$T/classes
    [ $kind = test ] && out=$T/test-classes
    for aar in $T/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        d=$T/aar/x/$(basename "$aar" .aar)
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d $out
        done
        if [ $kind = main ] && [ -d "$d/res" ]; then
            # aapt1 takes only the long form of an id in a values file
            find "$d/res" -path '*/values*' -name '*.xml' \
                -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
            RES+=(-S "$d/res")
            PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I "$FRAMEWORK" --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/generated-test-resources/config/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=ultra.warptert
END
