#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to $T/aar/.
#  1. AAR classes.jar (and libs/*.jar) -> $T/classes, so javac, kotlinc and surefire see them
#  2. aapt (v1, Debian): R.java for the app and each library package -> $T/generated-sources/aapt,
#     and the compiled resources -> $T/android/resources.ap_
#  3. $T/test-classes/com/android/tools/test_config.properties, which tells Robolectric where
#     the manifest and the compiled resources are
set -euo pipefail
T=$1 PKG=$2
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt OUT=$T/android
command -v aapt >/dev/null && [ -f $FW ] || { echo "needs: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$OUT" && mkdir -p "$GEN" "$OUT/res" "$T/classes" "$T/test-classes/com/android/tools"

resdirs=() pkgs=()
for a in "$T"/aar/*.aar; do
  n=$(basename "$a" .aar) d=$T/aar/$n/
  rm -rf "$d" && unzip -qo "$a" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d "$T/classes" -x META-INF/MANIFEST.MF module-info.class 2>/dev/null || [ $? = 11 ]
  done
  if [ -d "$d"res ]; then
    cp -r "$d"res "$OUT/res/$n" && resdirs+=(-S "$OUT/res/$n")
  fi
  if [ -s "$d"R.txt ]; then   # the library's classes use its R class
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done

# aapt 10 has no "navigation" resource type: compile the app's res/navigation*/ as xml resources
# (NavInflater reads any XML resource); an R.navigation class pointing at them is added below
APP=$OUT/res/_app && cp -r src/main/res "$APP"
navs=()
for nd in "$APP"/navigation*/; do
  [ -d "$nd" ] || continue
  xd=$APP/xml${nd#"$APP"/navigation} && mkdir -p "$xd"
  for f in "$nd"*.xml; do navs+=("$(basename "$f" .xml)"); mv "$f" "$xd"; done
  rmdir "$nd"
done
[ ${#navs[@]} = 0 ] || { grep -rl --include='*.xml' '@navigation/' "$APP" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'

# aapt 10 knows the framework of API 29 only: drop resource folders for API 30+ (values-v31,
# color-v31, values-v34, ...). Rewrite what only aapt2 accepts: <macro> (expanded in place),
# <id name="x"/>, <dimen>30%</dimen>, format="" on a framework attr inside <declare-styleable>,
# and @id/x in a layout naming an id that is declared (@+id/x) only further down.
find "$OUT/res" -mindepth 2 -maxdepth 2 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
grep -rl --include='*.xml' '<macro ' "$OUT/res" | while read -r f; do
  sed -n 's#^ *<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#p' "$f" >> "$OUT/macros.sed"
  sed -i '/^ *<macro name=/d' "$f"
done
if [ -s "$OUT/macros.sed" ]; then
  grep -rl --include='*.xml' '@macro/' "$OUT/res" | xargs sed -i -f "$OUT/macros.sed" -f "$OUT/macros.sed"
fi
find "$OUT/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 sed -i \
  -e 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g' \
  -e 's#<dimen name=\("[^"]*"\)>\([-0-9.]*%p\?\)</dimen>#<item name=\1 type="dimen" format="fraction">\2</item>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g'
find "$OUT/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 sed -i 's#"@id/#"@+id/#g'

aapt package -f -x -M build-support/framework-ext/AndroidManifest.xml -S build-support/framework-ext/res \
  -F "$OUT/framework-ext.apk"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$APP" "${resdirs[@]}" \
  -I $FW -I "$OUT/framework-ext.apk" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$GEN" -F "$OUT/resources.ap_" "${assets[@]}" 2> >(grep -v '^ResourceType W' >&2)
find "$GEN" -name R.java -exec sed -i '/^ *\/\*\*/,/\*\//d' {} +   # drop aapt's javadoc: 5x smaller
if [ ${#navs[@]} != 0 ]; then
  R=$GEN/${PKG//.//}/R.java
  sed -i '$ d' "$R"   # the closing brace of class R
  { echo "    public static final class navigation {"
    for n in "${navs[@]}"; do echo "        public static final int $n = xml.$n;"; done
    echo "    }"; echo "}"; } >> "$R"
fi

B=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$OUT" && pwd)/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=$PKG
PROPS
echo "android-prepare: ${#pkgs[@]} library R packages, $(( ${#resdirs[@]} / 2 )) library res folders"
