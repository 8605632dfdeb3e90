/*
 * Drives a pair of dialogs that rename a launcher item and replace its icon, then writes the
 * result to the item, its on-screen views, the favorites database, a per-component preference
 * store and the icon cache. showEditIconDialog builds the edit dialog. Tapping its icon opens
 * showSelectIconDialog, whose choices reset the icon, start an image picker, or start an icon pack
 * chooser through startActivityForResult. The results come back through changeIconResultFirst,
 * changeIconResultSecond or changeIconResult, which hand a bitmap to setItemBitmap. The pending
 * icon lives in tempBmp and the pending name in tempName, so reShow can rebuild the dialog.
 * Confirming runs updateItemInfo, which branches on ShortcutInfo, AppInfo and FolderInfo, and runs
 * updateSearchIndex when the title changed.
 */
package com.zentelin.iphone.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentelin.iphone.a.Analytics;
import com.zentelin.iphone.c.SearchKeys;
import com.zentelin.iphone.c.SearchIndex;
import com.zentelin.iphone.launcher.compat.UserHandleCompat;
import com.zentelin.iphone.launcher.desktop.ChangeIconPreference;
import com.zentelin.iphone.launcher.desktop.ChangeIconSelectActivity;
import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.zentelin.iphone.launcher.util.BitmapUtil;
import com.zentelin.iphone.launcher.util.ComponentKey;
import com.zentelin.iphone.launcher.util.IOUtil;
import com.zentelin.iphone.launcher.util.Slog;
import com.zentelin.iphone.launcher.util.WordLocaleUtils;
import com.launcher.ios.iphone.R;
import com.launcher.theme.ThemeChooser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 编辑 ItemInfo
 *
 */
public final class EditItemInfo {

    /**
     * Host activity, used as the Context, to start activities for result, and to reach mWorkspace
     * and mAppsCustomizeContent.
     */
    Launcher mLauncher;

    /**
     * The view that shows the edited item; updateItemInfo updates shortcut and folder items only
     * when this is a BubbleTextView.
     */
    View mView;

    /**
     * Set by showEditIconDialog and null before it runs; updateItemInfo returns at once while it
     * is null.
     */
    ItemInfo mItemInfo;

    /** 应用程序名称 */
    String mLastName;

    /** 是否改变了显示的名称 */
    boolean mTextChange;

    /** 是否改变了图标 */
    boolean mIconChange;

    /**临时名称*/
    String tempName;

    /**临时位图*/
    Bitmap tempBmp;

    /**
     * Icon preview of the current edit dialog. Its drawable is where the saved icon is read from
     * on confirm, and setItemBitmap writes into it, so the edit dialog must have been shown before
     * any icon result arrives.
     */
    ImageView mIconView;

    /**
     * Supplies shortcut icons for the preview and receives the new name and icon through
     * resetComponentNameCache.
     */
    IconCache mIconCache;

    LayoutInflater layoutInflater;

    /**
     * Screen the editor was opened from; APPS_CUSTOMIZE hides the drawer checkbox and also sends
     * the edit to the app drawer.
     */
    private Launcher.State mState = Launcher.State.WORKSPACE;

    /**
     * Mirrors the drawer checkbox; cancel and confirm reset it to false, and while true it forces
     * the title and icon to be written whatever the preference store returns.
     */
    boolean isApplyInDrawer;
    /**
     * A single dialog reused for every edit; reShow checks whether it is still showing.
     */
    MaterialDialog mMaterialDialog;

    /**
     * Chosen in the select dialog and read when the image result arrives; both are reset to false
     * each time that dialog opens.
     */
    boolean isCropAsCircle = false;
    boolean isNoCrop = false;

    /**
     * PNG path built by changeIconResultFirst; the crop activity and the no-crop path write here,
     * and changeIconResultSecond reads it back when its result has no Uri.
     */
    private String tempFile;

    /**
     * Only stores its arguments and creates the reusable dialog; mItemInfo and mIconView stay null
     * until showEditIconDialog runs.
     */
    public EditItemInfo(Launcher context, View v, IconCache iconCache, Launcher.State state) {
        mLauncher = context;
        mView = v;
        mState = state;
        layoutInflater = (LayoutInflater) mLauncher.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIconCache = iconCache;
        mMaterialDialog = new MaterialDialog(mLauncher);
    }

    /**
     * 设置结果
     */
    public void changeIconResult(byte[] icData) {
        // Decodes the whole array. Undecodable data yields a null bitmap, and setItemBitmap
        // ignores null, so the dialog then stays unchanged.
        int size = icData.length;
        Bitmap bitmap = BitmapFactory.decodeByteArray(icData, 0, size);
        setItemBitmap(bitmap);
    }

    /**
     * Handles the picked image. With isNoCrop it scales the image to icon size at once, saves it
     * to tempFile and shows it. Otherwise it hands the image to the system crop action, whose
     * output goes to tempFile.
     */
    public void changeIconResultFirst(Uri data) {
        // Each call names a new file from the current time, down to the second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-ddhh-mm-ss", Locale.SIMPLIFIED_CHINESE);
        String root = Environment.getExternalStorageDirectory().getPath() + "/KKLauncher/.cropicon";
        tempFile = root + "/kklauncher_" + formatter.format(new Date()) + ".png";
        File dir = new File(root);
        // The directory is created on demand; the crop activity and the FileOutputStream below
        // both need it to exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (isNoCrop) {
            Bitmap bitmap = null;
            FileOutputStream fos = null;
            try {
                // Icon size in pixels from the dimension resource, truncated to int, used as both
                // the width and the height bound.
                int imageSize = (int)mLauncher.getResources().getDimension(R.dimen.app_icon_size);
                String path ;
                if (data == null) {
                    path = null;
                } else {
                    // Asks the content resolver for the MediaStore DATA column to turn the Uri
                    // into a file path. An empty cursor or a missing column falls back to the
                    // Uri's own path, and a null Uri gives a null path.
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor = mLauncher.getContentResolver().query(data, filePathColumn, null, null, null);

                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0) {
                            path = cursor.getString(columnIndex);
                        } else {
                            path = data.getPath();
                        }
                    } else {
                        path = data.getPath();
                    }
                    // The cursor is closed on every path that opened it, before the bitmap is
                    // decoded.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                bitmap = BitmapUtil.getBitmap(path, imageSize, imageSize);
                if (bitmap != null) {
                    // The resample runs only on a decoded bitmap; a null bitmap passes straight
                    // through to the checks below.
                    bitmap = Utilities.resampleIconBitmap(bitmap, mLauncher);
                }

                // The file is created even when no bitmap was decoded, in which case it stays
                // empty. IO errors are only printed, and the bitmap is still applied below.
                fos = new FileOutputStream(tempFile);
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                fos.flush();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                IOUtil.close(fos);
            }
            // Runs after the stream is closed; a null bitmap leaves the preview and the flags
            // unchanged.
            setItemBitmap(bitmap);
        } else {
            // Square (1:1) crop sized to app_icon_size, written as PNG to tempFile and returned
            // with REQUEST_CROP_IMAGE.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(data, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            int imageSize = (int)mLauncher.getResources().getDimension(R.dimen.app_icon_size);
            intent.putExtra("outputX", imageSize);
            intent.putExtra("outputY", imageSize);
            intent.putExtra("scale", true);
            // The crop is written to tempFile rather than returned inline, so
            // changeIconResultSecond can read the file when the result carries no Uri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile((new File(tempFile))));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            if (mLauncher instanceof Launcher) {
                // 启动裁剪程序
                Utilities.startActivityForResultSafely(mLauncher, intent, Launcher.REQUEST_CROP_IMAGE);
            }
        }
    }

    /**
     * Loads the final icon, either from the Uri's path bounded to icon size or from tempFile when
     * data is null. It then makes it round if circle crop was chosen and hands it to
     * setItemBitmap. A failed decode shows the invalid file toast instead.
     */
    public void changeIconResultSecond(Uri data) {
        // 设置图标
        Bitmap bitmap = null;
        if (data != null) {
            Slog.logdebug("change_icon", "change_icon_01");
            int size = (int)mLauncher.getResources().getDimension(R.dimen.app_icon_size);
            // The Uri's path is used directly as a file path here, with no MediaStore lookup.
            bitmap = BitmapUtil.getBitmap(data.getPath(), size, size);
            if (bitmap != null) {
                Slog.logdebug("change_icon", "change_icon_02");
                bitmap = Utilities.resampleIconBitmap(bitmap, mLauncher);
            } else {
                Slog.logdebug("change_icon", "change_icon_03");
            }
        } else {
            Slog.logdebug("change_icon", "change_icon_04");
            // This overload takes no size bounds, so the crop output is used at the size the crop
            // wrote.
            bitmap = BitmapUtil.getBitmap(tempFile);
        }

        if (null == bitmap) {
            Slog.logdebug("change_icon", "change_icon_05");
            Toast.makeText(mLauncher, R.string.invalid_file, Toast.LENGTH_SHORT).show();
        } else {
            // Set only by the circle option. If toRoundBitmap returns null the icon stays
            // unchanged and no toast is shown.
            if (isCropAsCircle) {
                Bitmap circleBitmap = BitmapUtil.toRoundBitmap(bitmap);
                if (null != circleBitmap) {
                    setItemBitmap(circleBitmap);
                }
            } else {
                setItemBitmap(bitmap);
            }
        }
    }

    /**
     * Accepts a bitmap only for shortcut, app and folder items. It updates the preview, sets
     * mIconChange and keeps the bitmap in tempBmp for reShow and for folder saves.
     */
    private void setItemBitmap(Bitmap bitmap) {
        if (bitmap != null && (mItemInfo instanceof ShortcutInfo ||
                mItemInfo instanceof AppInfo ||
                mItemInfo instanceof FolderInfo)) {
            mIconView.setImageBitmap(bitmap);
            mIconChange = true;
            tempBmp = bitmap;
        }
    }

    /**
     * Rebuilds the edit dialog only while it is showing, for example after a result arrives. It
     * passes no bitmap, so a folder relies on tempBmp; without one, showEditIconDialog returns and
     * the dialog stays dismissed.
     */
    public void reShow() {
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
            showEditIconDialog(mItemInfo, null);
        }
    }

    /**
     * A folder needs an icon, taken from bmp or else from a live tempBmp. Without either, the
     * method returns before changing mItemInfo or showing anything.
     */
    public void showEditIconDialog(ItemInfo itemInfo, Bitmap bmp) {
        if (itemInfo instanceof FolderInfo) {
            if (bmp == null) {
                if (tempBmp != null && !tempBmp.isRecycled()) {
                    bmp = tempBmp;
                } else {
                    return;
                }
            }
        }
        mItemInfo = itemInfo;
        mMaterialDialog.setTitle(R.string.quickmenu_edit_dialog_title);
        // A fresh view is inflated on each show, so the listeners below are bound to the new
        // EditText and CheckBox.
        ViewGroup dialogView = (ViewGroup) layoutInflater.inflate(R.layout.edit_info_view, null);
        final EditText et = (EditText)dialogView.findViewById(R.id.info_edit_text);
        final CheckBox cb = (CheckBox)dialogView.findViewById(R.id.checkbox);
        // Hides the drawer checkbox in the app drawer, for shortcuts without a component, and for
        // item type 1 with a component. A folder always reaches here with a non-null bmp, so its
        // checkbox is always hidden.
        if (mState == Launcher.State.APPS_CUSTOMIZE
                || (itemInfo instanceof FolderInfo && bmp != null)
                || (itemInfo instanceof ShortcutInfo && itemInfo.getIntent().getComponent() == null)
                || (mItemInfo.itemType == 1 && itemInfo.getIntent().getComponent() != null)) {
            cb.setVisibility(View.GONE);
        }
        // Restores the previous choice, so a reShow keeps the checkbox state.
        cb.setChecked(isApplyInDrawer);
        cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isApplyInDrawer = isChecked;
            }
        });
        mIconView = (ImageView)dialogView.findViewById(R.id.info_icon);
        mIconView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Keeps the typed name before leaving for the icon choice, so the rebuilt dialog
                // can restore it.
                tempName = et.getText().toString();
                showSelectIconDialog();
            }
        });
        if (mItemInfo instanceof ShortcutInfo) {
            ShortcutInfo shortcutInfo = (ShortcutInfo)mItemInfo;
            // Pending values are restored only when an icon was chosen, its bitmap is still alive
            // and a typed name was kept. Otherwise the item's current title and icon are shown.
            if (mIconChange && tempBmp != null && !tempBmp.isRecycled() && tempName != null) {
                et.setText(tempName);
                mIconView.setImageBitmap(tempBmp);
            } else {
                et.setText(shortcutInfo.title);
                mIconView.setImageBitmap(shortcutInfo.getIcon(mIconCache));
            }
        } else if (mItemInfo instanceof AppInfo) {
            AppInfo appInfo = (AppInfo)mItemInfo;
            if (mIconChange && tempBmp != null && !tempBmp.isRecycled() && tempName != null) {
                et.setText(tempName);
                mIconView.setImageBitmap(tempBmp);
            } else {
                et.setText(appInfo.title);
                mIconView.setImageBitmap(appInfo.iconBitmap);
            }
        } else if (mItemInfo instanceof FolderInfo) {
            FolderInfo folderInfo = (FolderInfo) mItemInfo;
            // Folders take the icon only from bmp and the title always from the folder, so a typed
            // folder name is not restored.
            if (bmp != null && !bmp.isRecycled()) {
                mIconView.setImageBitmap(bmp);
            }
            et.setText(folderInfo.title);
        }
        // Cancel drops the pending icon, the name and the checkbox choice before closing.
        mMaterialDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            public void onClick(View v) {
                if (tempBmp != null) {
                    tempBmp = null;
                }
                tempName = null;
                isApplyInDrawer = false;
                mLauncher.destoryIconEditor();
                // Dismissing also fires the dismiss listener below, which calls destoryIconEditor
                // again.
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setPositiveButton(R.string.confirm, new EditItemDialogPositiveOnClickLisntener(et));
        mMaterialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                mLauncher.destoryIconEditor();
            }
        });
        // Captured after the field is filled, so confirm compares against what was shown,
        // including a restored tempName. Shown "Mail" and confirmed "Mail" gives mTextChange
        // false.
        mLastName = et.getText().toString();
        mMaterialDialog.setContentView(dialogView);
        mMaterialDialog.show();
    }

    /**
     * 更换图标
     */
    public void showSelectIconDialog() {
        // Lists five options whose positions the click handler relies on: 0 reset to default, 1
        // circle crop, 2 square crop, 3 no crop, 4 icon packages.
        final MaterialDialog selectDialog = new MaterialDialog(mLauncher);
        selectDialog.setTitle(R.string.select_other_launcher_icon);

        // The 3 is only the initial capacity; the list grows to the five entries added.
        ArrayList<String> items = new ArrayList<String>(3);
        items.add(mLauncher.getString(R.string.reset_default));
        items.add(mLauncher.getString(R.string.crop_picture_as_circle));
        items.add(mLauncher.getString(R.string.crop_picture_as_square));
        items.add(mLauncher.getString(R.string.crop_picture_no_crop));
        items.add(mLauncher.getString(R.string.icon_packages));
        ArrayAdapter<String> adapter = new SelectIconAdapter(mLauncher, items);
        ListView listView = new ListView(mLauncher);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        // Converts 8 dp to pixels with rounding; a density of 2.0 gives 16.5 and then 16.
        int listPadding = (int)((8 * mLauncher.getResources().getDisplayMetrics().density) + 0.5f);
        listView.setPadding(0, listPadding, 0, listPadding);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        selectDialog.setContentView(listView);
        // Cleared each time, so only this round's choice shapes how the image result is processed.
        isCropAsCircle = false;
        isNoCrop = false;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectDialog.dismiss();
                switch (position) {
                // Reset sets ICON_TYPE to resource for shortcut and folder rows. For shortcuts it
                // also removes the preference entry under the component names, which are empty
                // strings when there is no component. For every item type it then ends the process
                // 200 ms later.
                case 0: {
                    ContentValues values = new ContentValues();
                    if (mItemInfo instanceof ShortcutInfo) {
                        ComponentName cn = mItemInfo.getIntent().getComponent();
                        String packageName = "";
                        String className = "";
                        values.put(LauncherSettings.Favorites.ICON_TYPE,
                                LauncherSettings.Favorites.ICON_TYPE_RESOURCE);
                        LauncherModel.updateItemInDatabase(mLauncher, values, mItemInfo);

                        if (cn != null) {
                            packageName = cn.getPackageName();
                            className = cn.getClassName();
                        }
                        ChangeIconPreference.getInstance(mLauncher).removeValue(packageName, className);
                    } else if (mItemInfo instanceof FolderInfo) {
                        values.put(LauncherSettings.Favorites.ICON_TYPE,
                                LauncherSettings.Favorites.ICON_TYPE_RESOURCE);
                        LauncherModel.updateItemInDatabase(mLauncher, values, mItemInfo);
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }, 200);
                    break;
                }
                // There is no break, so the circle option sets its flag and then runs the square
                // option's picker; the round crop is applied later in changeIconResultSecond.
                case 1: {
                    isCropAsCircle = true;
                }
                case 2: {
                    try {
                        // Below API 19 the picker uses GET_CONTENT, otherwise PICK; any failure to
                        // launch is silently ignored.
                        Intent intent1 = new Intent().setType("image/*");
                        // Below API 19 the picker uses GET_CONTENT, otherwise PICK;
                        // REQUEST_PICK_IMAGE tells this result apart from the crop and icon pack results.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            intent1.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                            intent1.setAction(Intent.ACTION_PICK);
                        }
                        Utilities.startActivityForResultSafely(mLauncher,
                                Intent.createChooser(intent1, mLauncher.getString(R.string.select_image)),
                                Launcher.REQUEST_PICK_IMAGE);
                    } catch (Exception localException1) {}
                    break;
                }
                case 3: {
                    // isCropAsCircle was just cleared when the dialog opened and only the circle
                    // option sets it, so this is normally true and picks the no-crop path in
                    // changeIconResultFirst.
                    isNoCrop = !isCropAsCircle;
                    try {
                        Intent intent1 = new Intent().setType("image/*");
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            intent1.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                            intent1.setAction(Intent.ACTION_PICK);
                        }
                        Utilities.startActivityForResultSafely(mLauncher,
                                Intent.createChooser(intent1, mLauncher.getString(R.string.select_image)),
                                Launcher.REQUEST_PICK_IMAGE);
                    } catch (Exception localException1) {}
                    break;
                }
                // Opens the theme chooser; the selected theme decides between a reset and an icon
                // pack selection.
                case 4: {
                    ThemeChooser themeChooser = new ThemeChooser();
                    themeChooser.clear();
                    themeChooser.show(mLauncher, new ThemeChooser.OnThemeChosenListener() {
                        @Override
                        public void onThemeChosen(Object o) {
                            ThemeChooser.Theme resInfo = (ThemeChooser.Theme) o;
                            String packageName = resInfo.getPackageName();
                            String appName = resInfo.getName();
                            try {
                                // Analytics failures are swallowed so they never block the icon
                                // change.
                                Analytics.sendEvent(mLauncher, "Theme_EditIcon", appName + " " + packageName);
                            } catch (Exception e) {
                            }

                            // Choosing the launcher package named in the literal repeats the reset
                            // of option 0, including ending the process 200 ms later.
                            if (packageName.equals("com.zentelin.iphone.launcher")) {
                                ContentValues values = new ContentValues();
                                if (mItemInfo instanceof ShortcutInfo) {
                                    ComponentName cn = mItemInfo.getIntent().getComponent();
                                    String pkgName = "";
                                    String clsName = "";
                                    values.put(LauncherSettings.Favorites.ICON_TYPE,
                                            LauncherSettings.Favorites.ICON_TYPE_RESOURCE);
                                    LauncherModel.updateItemInDatabase(mLauncher, values, mItemInfo);

                                    if (cn != null) {
                                        pkgName = cn.getPackageName();
                                        clsName = cn.getClassName();
                                    }
                                    ChangeIconPreference.getInstance(mLauncher).removeValue(pkgName, clsName);
                                } else if (mItemInfo instanceof FolderInfo) {
                                    values.put(LauncherSettings.Favorites.ICON_TYPE,
                                            LauncherSettings.Favorites.ICON_TYPE_RESOURCE);
                                    LauncherModel.updateItemInDatabase(mLauncher, values, mItemInfo);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                }, 200);
                            } else {
                                // Other packages open the icon selection screen for that package,
                                // and its result comes back with REQUEST_ICON_PACK.
                                Intent intent = new Intent(mLauncher, ChangeIconSelectActivity.class);
                                // The selection activity receives the pack's package and display
                                // name; its result returns with REQUEST_ICON_PACK.
                                intent.putExtra("package_name", resInfo.getPackageName());
                                intent.putExtra("app_name", resInfo.getName());
                                if (mLauncher instanceof Launcher) {
                                    mLauncher.startActivityForResult(intent, Launcher.REQUEST_ICON_PACK);
                                }
                            }
                        }
                    });
                    break;
                }
                default:
                    break;
                }
            }
        });

        selectDialog.show();
    }

    /**
     * Renders the option strings as rows in black text, reusing a recycled row when one is given.
     */
    private class SelectIconAdapter extends ArrayAdapter<String> {

        int mResId = R.layout.add_list_item;


        public SelectIconAdapter(Context context, List<String> objects) {
            super(context, R.layout.add_list_item, objects);
        }

        public View getView(int position, View v, ViewGroup parent) {
            View row = v;
            if (row == null) {
                row = layoutInflater.inflate(mResId, null);
            }
            // The cast requires the root of add_list_item to be a TextView; any other root throws
            // ClassCastException.
            TextView txtTitle = (TextView) row;
            if (txtTitle != null) {
                txtTitle.setText(getItem(position));
            }
            txtTitle.setTextColor(Color.BLACK);
            return row;
        }
    }

    /**
     * Confirm handler: it detects a title change, applies the edit, refreshes the search index on
     * a rename, then closes the editor.
     */
    private class EditItemDialogPositiveOnClickLisntener implements
            android.view.View.OnClickListener {
        private EditText et;

        public EditItemDialogPositiveOnClickLisntener(EditText et) {
            super();
            this.et = et;
        }

        public void onClick(View v) {
            String newName = et.getText().toString();
            // TextUtils.equals treats two nulls as equal and does not throw on a null name.
            mTextChange = !TextUtils.equals(mLastName, newName);
            updateItemInfo(newName);
            if (mTextChange) {
                updateSearchIndex(mItemInfo, newName);
            }
            mLauncher.destoryIconEditor();
            tempName = null;
            isApplyInDrawer = false;
            mMaterialDialog.dismiss();
        }
    }

    /**
     * 用新名称重新记录该应用的排序键
     */
    private void updateSearchIndex(ItemInfo info, String title) {
        // Resolves the package from a shortcut or an app; any other item gives a null package. It
        // removes all search entries for that package, then adds one entry per key derived from
        // the new title's sort key.
        String packageName;
        if (info instanceof ShortcutInfo) {
            packageName = ((ShortcutInfo) info).getPackageName();
        } else if (info instanceof AppInfo) {
            packageName = ((AppInfo) info).componentName.getPackageName();
        } else {
            packageName = null;
        }
        SearchIndex.getInstance(mLauncher).removePackage(packageName);
        // The sort key is trimmed before being split into keys, so surrounding spaces do not
        // create extra keys.
        ArrayList<String> keys = SearchKeys.fromSortKey(WordLocaleUtils.getIntance().getSortKey(title).trim());
        for (int j = 0; j < keys.size(); j++) {
            SearchIndex.getInstance(mLauncher).add(title, packageName, keys.get(j));
        }
    }

    /**
     * 更新从图标更改主题中启动的activity返回的图标
     */
    private void updateApp(String pkgName, String componentName, String name) {
        // Stores the new name under the component, and setValue reports whether the entry counts.
        // Empty package and class names always count as failure.
        boolean state = ChangeIconPreference.getInstance(mLauncher).setValue(pkgName, componentName, name);
        if (pkgName.equals("") && componentName.equals("")) {
            state = false;
        }
        ContentValues values = new ContentValues();
        // The icon is saved only when the store accepted the entry and an icon was chosen, or when
        // the drawer checkbox is on.
        if ((state && mIconChange) || isApplyInDrawer) {
            BitmapDrawable drawable = (BitmapDrawable) mIconView.getDrawable();
            if (drawable == null) {
                return;
            }
            Bitmap bitmap = drawable.getBitmap();
            // A mutable ARGB_8888 copy is saved, so later changes to the preview bitmap do not
            // affect it.
            bitmap = bitmap.copy(Config.ARGB_8888, true);
            ChangeIconPreference.saveBmp(bitmap, pkgName, componentName);

            // 仅仅更新图标类型
            values.put(LauncherSettings.Favorites.ICON_TYPE,
                    LauncherSettings.Favorites.ICON_TYPE_RESOURCE);

            // Switches every workspace view for this intent to the resource icon type. Views whose
            // tag is not a ShortcutInfo throw on the cast and are skipped.
            Workspace workspace = mLauncher.mWorkspace;
            if (workspace != null) {
                Intent intent = mItemInfo.getIntent();
                List<View> matchIconViews = workspace.getViewForIntent(intent);
                for (int j = 0; j < matchIconViews.size(); j++) {
                    View v = matchIconViews.get(j);
                    try {
                        ShortcutInfo info = (ShortcutInfo) v.getTag();
                        // 更改为资源类型
                        LauncherModel.updateItemInDatabase(mLauncher, values, info);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 更新时
     *
     * @param newName
     */
    public void updateItemInfo(String newName) {
        // Nothing is written before showEditIconDialog has set an item.
        if (mItemInfo == null) {
            return;
        }

        Bitmap iconCopy = null;

        // Returns when the name is unchanged, no icon was chosen and the drawer checkbox is off,
        // so a plain confirm writes nothing.
        if (!mTextChange && !mIconChange && !isApplyInDrawer) {
            return;
        }

        if (mItemInfo instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) mItemInfo;
            if (mIconChange || isApplyInDrawer) {
                // The preview holds a BitmapDrawable because only setImageBitmap fills it. The
                // copy gives the shortcut its own mutable bitmap.
                BitmapDrawable drawable = (BitmapDrawable) mIconView.getDrawable();
                iconCopy = drawable.getBitmap();
                if (iconCopy == null) {
                    return;
                }
                iconCopy = iconCopy.copy(Config.ARGB_8888, true);
                info.setIcon(iconCopy);
            }
            // The title, the preference entry and the database row are updated only when the
            // edited view is a BubbleTextView.
            if (mView != null && mView instanceof BubbleTextView) {
                mItemInfo.title = newName;
                BubbleTextView v = (BubbleTextView) mView;
                v.applyFromShortcutInfo(info, null);

                // 判断当前文本是否改变
                String packageName = info.getPackageName();
                String className = info.getClassName();
                // Records the new name for the component; a false result blocks the title and icon
                // writes below unless the drawer checkbox is on.
                boolean state = ChangeIconPreference.getInstance(mLauncher).setValue(packageName,
                        className, newName);
                // Shortcuts without a component still persist when their data Uri has this
                // launcher's package as scheme or host, or has the tel scheme.
                if (packageName.equals("") && className.equals("")) {
                    boolean isSpecial = false;
                    Uri uri = mItemInfo.getIntent().getData();
                    if (uri != null) {
                        String scheme = uri.getScheme();
                        String host = uri.getHost();
                        if (TextUtils.equals(scheme, mLauncher.getPackageName())
                                || TextUtils.equals(host, mLauncher.getPackageName())) {
                            isSpecial = true;
                        } else if (TextUtils.equals(scheme, "tel")) {
                            isSpecial = true;
                        }
                    }
                    if (isSpecial) {
                        state = true;
                    }
                }

                ContentValues values = new ContentValues();
                // The title is written if the store accepted it and the name changed, or if the
                // drawer checkbox is on.
                if ((state && mTextChange) || isApplyInDrawer) {
                    values.put(LauncherSettings.Favorites.TITLE, newName);
                }
                if ((state && mIconChange) || isApplyInDrawer) {
                    BitmapDrawable drawable = (BitmapDrawable) mIconView.getDrawable();
                    if (drawable != null) {
                        Bitmap bitmap = drawable.getBitmap();
                        bitmap = bitmap.copy(Config.ARGB_8888, true);
                        // The preference copy of the icon is kept only for drawer edits, either by
                        // the checkbox or by opening from the drawer.
                        if (isApplyInDrawer || mState == Launcher.State.APPS_CUSTOMIZE) {
                            ChangeIconPreference.saveBmp(bitmap, packageName, className);
                        }
                        byte[] icon = ItemInfo.flattenBitmap(bitmap);
                        // A workspace-only edit stores the flattened bitmap inline in this row.
                        // Otherwise, or when flattening fails, the icon type becomes resource on
                        // every matching workspace shortcut.
                        if (!isApplyInDrawer && icon != null) {
                            values.put(LauncherSettings.Favorites.ICON_TYPE,
                                    LauncherSettings.Favorites.ICON_TYPE_BITMAP);
                            values.put(LauncherSettings.Favorites.ICON, icon);
                        } else {
                            values.put(LauncherSettings.Favorites.ICON_TYPE,
                                    LauncherSettings.Favorites.ICON_TYPE_RESOURCE);
                            Workspace workspace = mLauncher.mWorkspace;
                            if (workspace != null) {
                                Intent intent = mItemInfo.getIntent();
                                List<View> matchIconViews = workspace.getViewForIntent(intent);
                                for (int j = 0; j < matchIconViews.size(); j++) {
                                    View tempView = matchIconViews.get(j);
                                    try {
                                        ShortcutInfo shortcut = (ShortcutInfo) tempView.getTag();
                                        LauncherModel.updateItemInDatabase(mLauncher, values, shortcut);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }
                // Writes this item's row with whichever values were collected above.
                LauncherModel.updateItemInDatabase(mLauncher, values, mItemInfo);

                // The edited view stops being marked as an all-apps shortcut.
                if (((BubbleTextView) mView).isAllAppsShortcut()) {
                    ((BubbleTextView) mView).setAllAppsShortcut(false, null);
                }
            }
        } else if (mItemInfo instanceof AppInfo) {
            // For apps, the copy is only used for the cache and drawer refresh below; persistence
            // happens in updateApp.
            if (mIconChange || isApplyInDrawer) {
                BitmapDrawable drawable = (BitmapDrawable) mIconView.getDrawable();
                iconCopy = drawable.getBitmap();
                if (iconCopy == null) {
                    return;
                }
                iconCopy = iconCopy.copy(Config.ARGB_8888, true);
            }
            updateApp(((AppInfo) mItemInfo).componentName.getPackageName(),
                    ((AppInfo) mItemInfo).componentName.getClassName(),
                    newName);
        } else if (mItemInfo instanceof FolderInfo && mView instanceof BubbleTextView) {
            // Folders always write the title; the icon is stored inline only when a new one was
            // chosen. Otherwise the view keeps its icon, because a null bitmap is passed.
            ContentValues values = new ContentValues();
            values.put(LauncherSettings.Favorites.TITLE, newName);
            if (mIconChange && tempBmp != null) {
                ((FolderInfo) mItemInfo).iconBitmap = tempBmp;
                values.put(LauncherSettings.Favorites.ICON_TYPE, LauncherSettings.Favorites.ICON_TYPE_BITMAP);
                values.put(LauncherSettings.Favorites.ICON, ItemInfo.flattenBitmap(tempBmp));
            }
            ((BubbleTextView) mView).resetShortcutIconAndName(mIconChange ? tempBmp : null, newName);
            LauncherModel.updateItemInDatabase(mLauncher, values, mItemInfo);
        }

        // The component from the intent is the key for the icon cache and for the drawer update
        // below.
        ComponentName cn = mItemInfo.getIntent().getComponent();
        // The cache and the matching workspace views are refreshed for every app item, and for
        // shortcuts only with the drawer checkbox. When only the name changed, iconCopy is null
        // here.
        if ((isApplyInDrawer && mItemInfo instanceof ShortcutInfo)
                || mItemInfo instanceof AppInfo) {
            mIconCache.resetComponentNameCache(
                    new ComponentKey(cn, UserHandleCompat.myUserHandle()), iconCopy, newName);

            Workspace workspace = mLauncher.mWorkspace;
            if (workspace != null) {
                Intent intent = mItemInfo.getIntent();
                List<View> matchIconViews = workspace.getViewForIntent(intent);
                int size = matchIconViews.size();
                for (int j = 0; j < size; j++) {
                    final View view = matchIconViews.get(j);
                    // Only BubbleTextView matches can show an icon and a name, so other views are
                    // skipped.
                    if (view == null || !(view instanceof BubbleTextView)) {
                        continue;
                    }
                    ((BubbleTextView) view).resetShortcutIconAndName(iconCopy, newName);
                }
            }
        }

        // The drawer entry is updated and redrawn when the checkbox is on or the edit came from
        // the drawer.
        if (isApplyInDrawer || mState == Launcher.State.APPS_CUSTOMIZE) {
            mLauncher.mAppsCustomizeContent.resetComponentNameAppInfo(cn, iconCopy, newName);
            mLauncher.mAppsCustomizeContent.refreshAppsView();
        }
    }
}
