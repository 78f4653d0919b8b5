#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (no Android SDK, no Gradle).
# Called by exec-maven-plugin at generate-sources. Arguments:
#   $1 project basedir   $2 build dir (target)   $3 path of the android-all jar
# Reads (written by maven-dependency-plugin:build-classpath at initialize):
#   target/android/aars-main.txt  AARs of compile+runtime scope, ':'-separated, Maven order
#   target/android/aars-test.txt  AARs of every scope (test-only ones = these minus main)
# Writes:
#   target/android/aar/NNN-name/    each AAR exploded
#   target/classes/                 classes.jar (+ libs/*.jar) of the main AARs
#   target/test-classes/            classes.jar of the test-only AARs (e.g. androidx.test:monitor)
#   target/generated-sources/aapt/  R.java for the app and for every AAR package that has resources
#   target/android/resources.ap_    binary manifest + resources.arsc + res/ (what Robolectric loads)
set -euo pipefail

BASE=$1
OUT=$2
ANDROID_ALL=$3
FW=/usr/share/android-framework-res/framework-res.apk   # Debian: android-framework-res (API 29)
A=$OUT/android
GEN=$OUT/generated-sources/aapt

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$A/aar" "$A/stub" "$GEN" "$OUT/main-src"
mkdir -p "$A/aar" "$A/stub/res/values" "$GEN" "$OUT/classes" "$OUT/test-classes"

IFS=: read -r -a MAIN <<< "$(cat "$A/aars-main.txt")"
IFS=: read -r -a ALL <<< "$(cat "$A/aars-test.txt")"
is_main() { local m; for m in "${MAIN[@]}"; do [ "$m" = "$1" ] && return 0; done; return 1; }

unjar() { # unjar <zip> <dir>: unzip if installed (fast), else the JDK's jar tool (~0.3 s a call)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -q -o "$1" -d "$2"
  else
    local zip; zip=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
    (cd "$2" && jar xf "$zip")
  fi
}

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
i=0
for aar in "${ALL[@]}"; do
  [ -n "$aar" ] || continue
  i=$((i + 1))
  d=$A/aar/$(printf %03d $i)-$(basename "$aar" .aar)
  unjar "$aar" "$d"
  if is_main "$aar"; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unjar "$j" "$dest"
  done
  is_main "$aar" || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) does not know aapt2's <id name=".."/> shorthand
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    # nor a format on a framework attr in a styleable (constraintlayout: "already defined")
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    # nor a fraction in <dimen> (material: 30%); as <item type="dimen"> it is the same value
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
    # nor aapt2's <macro> (material): put each macro's value where it is used, then drop the macros
    grep -h '<macro name=' "$d"/res/values*/*.xml 2>/dev/null \
      | sed -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1\\b|\2|g#' > "$d/macros.sed" || true
    if [ -s "$d/macros.sed" ]; then
      find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" -e '/<macro name=/d' {} +
    fi
    # nor a layout's reference to an id that an @+id further down creates (material)
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
    # API 31+ qualifiers (material's dynamic colours) name framework resources that the API 29
    # framework-res lacks (@android:color/system_*, android:lStar values): keep them out
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    RES_ARGS+=(-S "$d/res")
  fi
  # an AAR whose R.txt lists resources has code that reads <its package>.R at run time
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

# framework-res.apk is API 29. AARs declare styleables with newer framework attrs
# (androidx.core: <attr name="android:lStar"/>, API 31). Give aapt a second "android"
# package holding every attr that API 35 (android-all) has and API 29 lacks, at its real id.
cat > "$A/stub/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
{
  echo '<resources>'
  javap -cp "$ANDROID_ALL" -constants 'android.R$attr' \
    | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
    | awk '$2 > 16844294 {   # 16844294 = 0x01010606, the last attr of the API 29 framework-res.apk
        printf "  <attr name=\"%s\"/>\n  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $1, $2 }'
  echo '</resources>'
} > "$A/stub/res/values/attrs.xml"
aapt package -f -x -M "$A/stub/AndroidManifest.xml" -S "$A/stub/res" -F "$A/stub/android-api35-attrs.apk"

EXTRA=()
[ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

set +e
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -I "$A/stub/android-api35-attrs.apk" \
  -J "$GEN" \
  "${EXTRA[@]}" \
  -F "$A/resources.ap_" > "$A/aapt.log" 2>&1
rc=$?
set -e
# the second "android" package makes libandroidfw warn once per lookup; keep the log, show the rest
grep -v '^ResourceType W .*\(beyond type entryCount\|entry count inconsistent\)' "$A/aapt.log" >&2 || true
[ $rc -eq 0 ] || { echo "aapt failed ($rc), see $A/aapt.log" >&2; exit $rc; }
# BuildConfig: the Android Gradle plugin writes it, aapt does not
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
VC=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
VN=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$GEN/${APP_PKG//.//}"
cat > "$GEN/${APP_PKG//.//}/BuildConfig.java" <<JAVA
package $APP_PKG;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "$APP_PKG";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = ${VC:-1};
    public static final String VERSION_NAME = "${VN:-1.0}";
}
JAVA

echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for com app + ${#PKGS[@]} AAR packages, $(find "$OUT/classes" -name '*.class' | wc -l) AAR classes"
