#!/bin/bash
# Maven runs this: it unpacks the AARs in target/aar into target/classes, makes R with aapt, and
# tells Robolectric where the resources are.
set -e
t=$PWD/target; res=; pk=
mkdir -p $t/classes/com/android/tools $t/gen
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ ! -d $d/res ] || res="$res -S $d/res"
  [ ! -s $d/R.txt ] || pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -J $t/gen -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pk#:} -F $t/app.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' $t/app.apk \
  $PWD/src/main/AndroidManifest.xml com.welritec.mehndidesigns2020offline > $t/classes/com/android/tools/test_config.properties
