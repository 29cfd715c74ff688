#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-main and target/aar-test, puts their classes on the
# class path, runs Debian's aapt over the app's and the AARs' resources (R.java and resources.ap_) and
# writes the R classes of the library packages and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # $1 aar file, $2 classes dir
    local dir="$T/aar/$(basename "$1" .aar)"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        if [ -d "$dir/res" ]; then # aapt 1 cannot read some of today's resource forms
            find "$dir/res" -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        fi
        touch "$dir/.done"
    fi
}
for aar in "$T"/aar-main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar-test/*.aar; do [ -e "$aar" ] && unpack "$aar" "$T/test-classes"; done

RES=(-S src/main/res)
ASSETS=()
[ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
for aar in "$T"/aar-main/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
    [ -d "$dir/assets" ] && ASSETS+=(-A "$dir/assets")
done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

APP_R="$T/generated-sources/r/com/bridatix/txy/R.java"
sed -i 's/public static final class/public static class/' "$APP_R"
KINDS=$(grep -oE 'public static class [a-z]+' "$APP_R" | awk '{print $4}')
PACKAGES="com.tencent.liteav.demo.lvb"
for dir in "$T"/aar/*/; do
    [ -f "$dir/AndroidManifest.xml" ] && [ -d "$dir/res" ] || continue
    PACKAGES="$PACKAGES $(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
for pkg in $PACKAGES; do
    [ "$pkg" = com.bridatix.txy ] && continue
    out="$T/generated-sources/r/${pkg//.//}/R.java"
    mkdir -p "$(dirname "$out")"
    { echo "package $pkg;"; echo "public final class R {"
      for k in $KINDS; do echo "    public static final class $k extends com.bridatix.txy.R.$k {}"; done
      echo "}"; } > "$out"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.bridatix.txy
PROPS
