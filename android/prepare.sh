#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks each AAR that target/aars holds, puts its classes on the
# class path, and makes R and target/resources.ap_ with Debian's aapt from res/ and the AARs' res and
# assets (aapt takes one assets folder, so theirs are gathered in target/aar-assets).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-unpacked $T/aar-assets
res=(-S res) pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aar-unpacked/$(basename "$aar" .aar)
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  case "$(basename "$aar")" in
    androidx.test.*) out=$T/test-classes ;;  # brought by Robolectric
    *) out=$T/classes
       [ -d "$d/res" ] && res+=(-S "$d/res")
       [ -d "$d/assets" ] && cp -r "$d/assets/." $T/aar-assets/
       pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)") ;;
  esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml "${res[@]}" -A $T/aar-assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ \
  -J $T/generated-sources/r --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/AndroidManifest.xml
android_custom_package=com.weldaza.doctorconsultoras
PROPS
