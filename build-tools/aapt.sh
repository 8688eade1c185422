#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources), run from pom.xml:
# unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the class path
# (target/classes), rewrites the few pieces of newer resource syntax that Debian's aapt v1 cannot read,
# then makes R.java for the app and the libraries, the resource package that Robolectric loads, and
# the test_config.properties that points Robolectric at it.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
app_pkg=com.mellatix.dynamicqrcode
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res_args=() packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$t/classes"
        done
        if [ -d "$dir/res" ]; then
            rm -rf "$dir"/res/*-v31 "$dir"/res/*-v33 "$dir"/res/*-v34
            python3 "$base/build-tools/patch-res.py" "$dir/res"
        fi
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
done

# android:lStar (API 31) is not in the API 29 framework-res.apk: a tiny "android" package declares it.
lstar=$t/lstar
if [ ! -f "$lstar/lstar.apk" ]; then
    mkdir -p "$lstar/res/values"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$lstar/AndroidManifest.xml"
    cat > "$lstar/res/values/public.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float" />
    <public type="attr" name="lStar" id="0x0101063f" />
</resources>
EOF
    aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -F "$lstar/lstar.apk"
fi

extra=$(IFS=:; echo "${packages[*]}")
rm -f "$t/resources.apk"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -I "$lstar/lstar.apk" \
    -J "$t/generated-sources/r" --custom-package "$app_pkg" --extra-packages "$extra" \
    -F "$t/resources.apk" > "$t/aapt.log" 2>&1 || status=$?
grep -v -e "entry count inconsistent" -e "is beyond type entryCount" "$t/aapt.log" >&2 || true
[ "${status:-0}" -eq 0 ] || exit 1

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=$app_pkg
EOF
