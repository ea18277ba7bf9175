#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied to target/aars, puts its classes on the
# class path (target/classes), and links the app's res/ with every AAR's res/ through Debian's aapt
# against framework-res.apk. Writes R for the app and for each library package, the resource APK
# and the config Robolectric reads to find them.
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/unpacked
RES_ARGS=()
PACKAGES=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt rejects the short <id name="x"/> tag that newer AARs use in values.xml.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      # androidx.core 1.7+ lists the API 31 attribute android:lStar, which the API 29 framework lacks;
      # only its API < 23 color-state-list inflater reads it.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    fi
    touch "$dir/.done"
  fi
  target_dir=$T/classes
  case "$name" in monitor-*|espresso-*) target_dir=$T/test-classes;; esac
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$target_dir" -x 'META-INF/*' > /dev/null 2>&1
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$target_dir" -x 'META-INF/*' > /dev/null 2>&1; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
mkdir -p src/main/res
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
# With android:lStar dropped, core 1.9's inflater still reads ColorStateListItem_android_lStar on
# API 31+: give that name the index of the app's lStar, unset in a selector as android:lStar would be.
find $T/generated-sources/r -name R.java -exec sed -i -E \
  's#^(\s*public static final int ColorStateListItem_lStar = ([0-9]+);)$#\1 public static final int ColorStateListItem_android_lStar = \2;#' {} +
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.pelteza.bba
PROPS
