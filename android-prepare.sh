#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the Android libraries (AARs) that
# maven-dependency-plugin copied to target/aars, links the resources with aapt
# (R.java and target/app.ap_) and tells Robolectric where the app's manifest
# and resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

res_args=()
for scope in compile runtime test; do
  [ -d $T/aars/$scope ] || continue
  dest=$T/classes
  [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    if [ $scope != test ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
    fi
  done
done

# Library packages whose classes read their own R.
packages=com.soltalia.common:com.soltalia.live
for p in android.support.v7.appcompat android.support.design android.support.compat \
         android.support.v7.recyclerview android.support.v7.cardview android.support.coordinatorlayout \
         android.support.transition com.bumptech.glide com.afollestad.materialdialogs \
         me.zhanghai.android.materialprogressbar com.kyleduo.switchbutton com.yalantis.ucrop; do
  packages=$packages:$p
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$packages" \
  -J $T/generated-sources/r -F $T/app.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
PROPS
