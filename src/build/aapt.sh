# Unpacks the AARs that Maven copied, puts their classes on the class path, and makes R and the
# resources apk with Debian's aapt. Called by the pom with the build directory.
set -e
target=$1
res=(-S src/main/res)
packages=()
for kind in main test; do
    out=$target/classes
    [ $kind = test ] && out=$target/test-classes
    mkdir -p "$out"
    for aar in "$target"/aar/$kind/*/*.aar; do
        dir=$(dirname "$aar")
        unzip -qo "$aar" -d "$dir"
        unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'; done
        [ $kind = test ] && continue
        if [ -d "$dir/res" ]; then
            # aapt v1 refuses a format on a redefined android: attribute.
            grep -rlE '<attr format="[^"]*" name="android:' "$dir/res" | xargs -r sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
            res+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.apk" --extra-packages "$extra"
echo "android_resource_apk=$target/resources.apk" > "$target/test-classes/com/android/tools/test_config.properties"
