#!/usr/bin/env bash
# The Android steps Maven cannot do by itself. Called by exec-maven-plugin (generate-sources) from
# the project directory:   bash android.sh <app-package>
#  1. unzip the .aar files that maven-dependency-plugin copied to target/aar/{main,test}; put their
#     classes.jar (+ libs/*.jar) contents into target/classes (main) or target/test-classes (test-only),
#     so kotlinc, javac and surefire see them;
#  2. merge the manifest (app manifest + <activity> entries of the AARs) for Robolectric;
#  3. link app + library resources with Debian's aapt: R.java for the app package and for every
#     library package (--extra-packages) into target/generated-sources/r, and target/android/resources.ap_;
#  4. write com/android/tools/test_config.properties (read by Robolectric) into target/test-classes.
set -euo pipefail
pkg=${1:?usage: android.sh <app-package> [excluded sources]}
excludes=${2:-}
T=target
A=$T/android
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# 0. tools from Debian (aapt 10.0.0 and framework-res.apk of API 29; both exist for amd64 and arm64)
if ! command -v aapt >/dev/null || [ ! -f "$FW" ] || ! command -v unzip >/dev/null; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android.sh: installing aapt android-framework-res unzip" >&2
    apt-get update -qq >&2
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >&2
  else
    echo "android.sh: please run: apt-get install aapt android-framework-res unzip" >&2; exit 1
  fi
fi

# 0b. sources: target/main-src is src/main/java less the kept files the pom still excludes
rm -rf $T/main-src; cp -rl src/main/java $T/main-src
for f in $excludes; do rm -f "$T/main-src/$f"; done

# 1. AARs -> classes
mkdir -p $T/classes $T/test-classes $A
libs=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -f "$d/.unzipped" ] || [ "$aar" -nt "$d/.unzipped" ] || [ ! -f "$dest/.aar-classes" ]; then
      rm -rf "$d"; unzip -qo "$aar" -d "$d"; rm -rf "$d/jni" "$d/lint.jar"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
      done
      touch "$d/.unzipped"
    fi
    libs+=("$d")
  done
  rm -f "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class"
  touch "$dest/.aar-classes"
done

# 2. manifest: app manifest + <activity> elements of the libraries (providers/receivers are left out on purpose)
acts=$A/lib-activities.xml; : > "$acts"
for d in "${libs[@]}"; do
  awk '
    state==0 && /<activity([ \t]|$)/ { state=1; buf="" }
    state>0 {
      buf = buf $0 "\n"
      if (state==1 && /\/>[ \t]*$/) { printf "%s", buf; state=0; next }
      if (state==1 && />[ \t]*$/) state=2
      if (state==2 && /<\/activity>/) { printf "%s", buf; state=0; next }
    }' "$d/AndroidManifest.xml" >> "$acts"
done
sed -i "s/\${applicationId}/$pkg/g" "$acts"
awk -v f="$acts" '/<\/application>/ { while ((getline l < f) > 0) print l } { print }' \
  src/main/AndroidManifest.xml > $A/AndroidManifest.xml

# 3. resources: copy library res dirs, patch what aapt 10 does not understand, link everything
rm -rf $A/res; mkdir -p $A/res
sargs=(-S src/main/res); pkgs=()
for d in "${libs[@]}"; do
  n=$(basename "$d")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    cp -r "$d/res" "$A/res/$n"; sargs+=(-S "$A/res/$n")
  fi
done
# aapt 10 rejects the short form <id name="x"/>: rewrite it to <item type="id" name="x"/>
grep -rlZ '<id ' $A/res | xargs -0r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
aargs=()
[ -d src/main/assets ] && aargs=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
for attempt in 1 2 3 4 5 6; do
  set +e
  aapt package -f -m --auto-add-overlay -M $A/AndroidManifest.xml "${sargs[@]}" "${aargs[@]}" -I "$FW" \
    -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $A/resources.ap_ \
    > $A/aapt.log 2>&1
  rc=$?; set -e
  [ $rc = 0 ] && break
  # framework attributes newer than the framework-res.apk we link against (e.g. android:lStar, API 31):
  # drop their <attr>/<item> lines from library resources and try again
  unknown=$(grep -oE "unable to find attribute android:[A-Za-z0-9_]+|attr 'android:[A-Za-z0-9_]+'" $A/aapt.log \
            | grep -oE 'android:[A-Za-z0-9_]+' | sort -u || true)
  if [ -z "$unknown" ] || [ $attempt = 6 ]; then grep -v 'libpng warning' $A/aapt.log >&2; exit 1; fi
  for a in $unknown; do
    echo "android.sh: aapt does not know $a: dropping it from library resources" >&2
    grep -rlZ "\"$a\"" $A/res | xargs -0r sed -i -E "/<attr name=\"$a\"[[:space:]]*\/>/d; /<item name=\"$a\"[^>]*>.*<\/item>/d" || true
  done
done

# 4. Robolectric binary-resources configuration
cfg=$T/test-classes/com/android/tools; mkdir -p $cfg
ab=$(cd $A && pwd)
{
  echo "android_merged_manifest=$ab/AndroidManifest.xml"
  echo "android_resource_apk=$ab/resources.ap_"
  [ -d src/main/assets ] && echo "android_merged_assets=$(cd src/main/assets && pwd)"
  echo "android_custom_package=$pkg"
} > $cfg/test_config.properties
echo "android.sh: ${#libs[@]} AARs, ${#pkgs[@]} R packages, $(find $T/generated-sources/r -name R.java | wc -l) R.java, $A/resources.ap_"
