#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the class path,
# links the app's resources with each AAR's through Debian's aapt into R.java and a resource package,
# and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
t=$base/target
gen=$t/generated-sources/r
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$gen"

res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    d=${aar%.aar}
    # The AARs that Robolectric brings go onto the test class path only.
    dest=$t/classes
    case $(basename "$d") in monitor | espresso-idling-resource) dest=$t/test-classes ;; esac
    # Each AAR and its classes are unpacked once, until Maven copies a new one.
    if [ "$aar" -nt "$d/.unpacked" ]; then
        rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$dest" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
        done
        # Debian's aapt reads an id declared as <item type="id">, not the newer <id> tag.
        [ -d "$d/res/values" ] && sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#' "$d"/res/values/*.xml
        touch "$d/.unpacked"
    fi
    if [ -d "$d/res" ] && [ "$dest" = "$t/classes" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay \
    -J "$gen" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$t/audiostatusmaker.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/audiostatusmaker.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.brarolor.audiostatusmaker
PROPS
