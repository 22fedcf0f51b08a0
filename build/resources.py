#!/usr/bin/env python3
"""Run by Maven in generate-sources: unpacks the AARs that dependency:copy put in target/aars (their
classes into target/classes), makes their res readable by Debian's aapt, runs aapt over the app's
res and theirs (R into target/generated-sources/r, resources into target/resources.ap_), and writes
Robolectric's test config."""
import glob, os, re, shutil, subprocess, zipfile

T = os.path.abspath('target')


def rewrite(res):
    """aapt v1 rejects a few newer forms: macros, bare <id>, percent dimens, formats on android: attrs."""
    files = glob.glob(f'{res}/*/*.xml')
    macros = {}
    for f in glob.glob(f'{res}/values*/*.xml'):
        macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S))
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
        if '/values' in f:
            new = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', new)
            new = re.sub(r'<dimen name=("[^"]+")>([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name=\1>\2</item>', new)
            new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
            new = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


res_dirs, packages = [], []
for i, aar in enumerate(sorted(glob.glob(f'{T}/aars/*.aar'))):
    out = f'{T}/aar/{i}'
    shutil.rmtree(out, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(out)
    for jar in glob.glob(f'{out}/classes.jar') + glob.glob(f'{out}/libs/*.jar'):
        zipfile.ZipFile(jar).extractall(f'{T}/classes')
    if glob.glob(f'{out}/res/*/*'):
        rewrite(f'{out}/res')
        res_dirs += ['-S', f'{out}/res']
        packages.append(re.search(r'package="([^"]+)"', open(f'{out}/AndroidManifest.xml').read()).group(1))

os.makedirs(f'{T}/generated-sources/r', exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
                '-I', f'{T}/android-all-link.jar', '-J', f'{T}/generated-sources/r', '-F', f'{T}/resources.ap_',
                '--extra-packages', ':'.join(packages), '-S', 'src/main/res', *res_dirs, '-A', 'src/main/assets'],
               check=True)

os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
with open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write(f'android_resource_apk={T}/resources.ap_\n'
            f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
            'android_custom_package=com.app.solodroidstreamjson\n')
