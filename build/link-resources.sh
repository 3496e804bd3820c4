#!/usr/bin/env bash
# Links the app's resources with the unpacked AARs' through Debian's aapt (v1), making the R
# classes and the resource APK; puts each AAR's classes on the class path (target/classes) and
# tells Robolectric where the manifest and resources are. Run by Maven (generate-sources).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
res=$target/aar-res
gen=$target/generated-sources/r
rm -rf "$res" "$gen"
mkdir -p "$res" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

resdirs=()
packages=()
for file in "$aars"/*.aar; do
  name=$(basename "$file" .aar)
  aar=$target/aar-unpacked/$name/
  rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x "META-INF/*" > /dev/null 2>&1
  done
  [ -f "$aar"AndroidManifest.xml ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
  [ -d "$aar"res ] || continue
  cp -r "$aar"res "$res/$name"
  resdirs+=(-S "$res/$name")
done

# aapt v1 rejects parts of these resources; rewrite the copies.
find "$res" -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
macros=$(find "$res" -name '*.xml' -path '*/values*' -exec perl -0ne 'while(/<macro name="([^"]+)">([^<]*)<\/macro>/g){print "$1\t$2\n"}' {} +)
find "$res" -name '*.xml' -print0 | MACROS="$macros" xargs -0 perl -0pi -e '
  BEGIN { %m = map { split /\t/ } grep { length } split /\n/, $ENV{MACROS}; }
  s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/<macro name="[^"]+">[^<]*<\/macro>//g;
  s/\@macro\/([\w.]+)/$m{$1}/g;
  s/(<declare-styleable.*?<\/declare-styleable>)/my $s=$1; $s=~s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g; $s=~s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g; $s/gse;
  s/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
  s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
  s/"\@id\//"\@+id\//g if $ARGV =~ m{/layout[^/]*/};
'

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -A "$base/src/main/assets" --auto-add-overlay --non-constant-id -I "$framework" \
  --extra-packages "$extra" --version-code 25 --version-name 2.5 -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.velvedex.xposed.pmods
EOF
