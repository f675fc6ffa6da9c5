#!/usr/bin/env bash
# Compiles the manifest and resources with Debian's aapt: the app's res/ first, the library
# AARs' res/ folders as overlays; makes the R classes of the app, of the R packages the code
# imports and of each library; writes the Robolectric test config that points at the result.
set -euo pipefail
root=$1; target=$2
aars=$root/maven/libs/target/aars
gen=$target/generated-sources/r
res=$target/aar-res
mkdir -p "$gen" "$res" "$target/test-classes/com/android/tools"

packages=com.android.incallui:com.android.incallui.valmebex:com.android.incallui.foldscreen
overlays=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
  [ -d "$dir/res" ] || continue
  out=$res/$name
  if [ ! -d "$out" ] || [ "$dir/res" -nt "$out" ]; then
    rm -rf "$out"; cp -r "$dir/res" "$out"
    # aapt 1 (API 29) refuses a format on the framework's android: attrs, android:lStar (the
    # plain attr android_lStar keeps the R field the library reads) and <id> tags
    find "$out" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/(<attr name="android:[A-Za-z_]+") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[A-Za-z_]+")/<attr \1/g' \
      -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' {} +
    # ... and an @id/ that a layout names before it defines it
    find "$out" -name '*.xml' -path '*layout*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
  fi
  overlays+=(-S "$out")
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${overlays[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" \
  -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.oplus.fenlevia
PROPS
