#!/usr/bin/env bash
# Compiles Android resources with aapt v1 and prepares AAR classes for javac/kotlinc/Robolectric.
# Usage: build-res.sh <basedir> <target-dir> <framework-res.apk>
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
AARS=$TARGET/aars
GEN=$TARGET/generated-sources/aapt
CLASSES=$TARGET/classes
APK=$TARGET/resources.ap_

mkdir -p "$GEN" "$CLASSES" "$TARGET/test-classes/com/android/tools"

# 0. unzip each copied .aar (maven-dependency-plugin copy-dependencies) into target/aars/<name>/
for aar in "$AARS"/*.aar; do
  d="${aar%.aar}"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d" 'AndroidManifest.xml' 'classes.jar' 'res/*' 'assets/*' 'libs/*' 'R.txt' 2>/dev/null || true
    # aapt2-isms that aapt v1 rejects (only in this unpacked copy):
    #  <id name="x"/>                        -> <item type="id" name="x"/>   ("Found tag id where item is expected")
    #  <attr format=".." name="android:x"/>  -> <attr name="android:x"/>     ("Attribute "android:x" has already been defined")
    if [ -d "$d/res" ]; then
      # API 30+ qualified resources cannot compile against framework-res API 29 (@android:color/system_*, android:lStar ...)
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      #  (last rule: <dimen>30%</dimen> -> fraction item; "Fraction types not allowed")
      #  forward refs "@id/x" before "@+id/x" in layouts -> "@+id/x"   ("No resource found that matches the given name")
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
done

# 1. AAR classes.jar (and libs/*.jar) -> target/classes, so they are on every classpath
#    (javac, kotlinc, surefire all put target/classes on the classpath).
for jar in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  stamp="$TARGET/aars/.$(echo "$jar" | md5sum | cut -c1-12).done"
  if [ ! -f "$stamp" ] || [ "$jar" -nt "$stamp" ]; then
    unzip -qo "$jar" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    touch "$stamp"
  fi
done

# 1b. test-scope AARs (e.g. androidx.test:monitor needed by Robolectric) -> target/test-classes
for aar in "$TARGET"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  tmp=$(mktemp -d)
  unzip -qo "$aar" classes.jar -d "$tmp" 2>/dev/null || true
  [ -f "$tmp/classes.jar" ] && unzip -qo "$tmp/classes.jar" -d "$TARGET/test-classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  rm -rf "$tmp"
done

# 1c. android-all is the compile-time framework, and it still holds the hidden Context.getUserId()
#     that an SDK android.jar leaves out; kotlinc takes the app's `var userId` for an accidental
#     override of it. Compile against copies with that name changed (same length); the
#     remove-compile-only-framework step in pom.xml deletes them after compiling.
ANDROID_ALL=$(find "$HOME/.m2/repository/org/robolectric/android-all" -name 'android-all-*.jar' | head -1)
unzip -qo "$ANDROID_ALL" android/content/Context.class android/content/ContextWrapper.class -d "$CLASSES"
perl -0777 -pi -e 's/getUserId/hidUserId/g' "$CLASSES/android/content/Context.class" "$CLASSES/android/content/ContextWrapper.class"

# 2. aapt v1: app res + every AAR res dir, one resource table, R.java for every library package
SARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$AARS"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && SARGS+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${SARGS[@]}" \
  "${ASSETS[@]}" \
  -F "$APK" \
  -J "$GEN" \
  --extra-packages "$EXTRA"

# the app's R.java is hand-written (ids pinned by res/values/public.xml): drop aapt's copy
rm -f "$GEN/com/apps/smartrafik/R.java"

# 3. Robolectric binary-resources config
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.apps.smartrafik
PROPS
