/*
 * Lists the DIY icon sets from DIYThemeModel, with a DisplayDIYPreViewView as the list header and
 * a panel that shows one set's icons over its background. Both model loads get a DataLoadListener
 * built on this view, and showModelData refills the list and fills the panel when a set's bitmaps
 * arrive. Opening and closing run the same 300 ms animator forwards or in reverse, with listener
 * classes built on this view attached for its updates and its end. Using a set copies its files
 * into the DIY theme folder and replaces the header preview.
 */
package com.zentelin.iphone.launcher.diytheme.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.launcher.ios.iphone.R;
import com.squareup.picasso.Picasso;
import com.zentelin.iphone.launcher.diytheme.model.DIYThemeModel;
import com.zentelin.iphone.launcher.util.BackupUtil;
import com.zentelin.iphone.launcher.util.FileUtil;
import com.zentelin.iphone.launcher.util.IOUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The DIY theme: the icon sets in a list under a preview of the set in use; a set opens in a
 * panel with its icons and background, and can be used from there.
 */
public class DIYThemeView extends FrameLayout {
    /** Hears that the model has new data to show. */
    public interface ResLoadListener {
        void loadDone();
    }

    final DIYThemeModel mModel = new DIYThemeModel();
    final ProgressBar mProgressBar;
    final ListView mListView;
    final FrameLayout mHeadContainer;
    final LinearLayout mDisplayDialog;
    final DisplayDIYPreview mDisplayPreview;
    final ImageView mDisplayBackground;
    private final ArrayAdapter<String> mAdapter;
    /**
     * List taps open a set only while this is 0, so a tap during the animation or with the panel
     * up is ignored.
     */
    private int mDialogState;
    /**
     * Index in the model's sets of the set last opened in the panel, or -1 before any.
     */
    private int mShownPos = -1;
    /**
     * The bitmap list last put in the panel, compared by identity with the model's to tell a new
     * set from a refresh; null while a set load is pending.
     */
    private List<Bitmap> mShownIcons;
    ResLoadListener resLoadListener = this::showModelData;

    public DIYThemeView(Context context) {
        super(context);
        // The head preview and the panel below it each take two fifths of the screen; the panel
        // moves up from there over the head or to the top, and stays on screen either way.
        int panelHeight = getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mListView = new ListView(context);
        mHeadContainer = new FrameLayout(context);
        mHeadContainer.setId(R.id.diy_head_container);
        mHeadContainer.addView(new DisplayDIYPreViewView(context), new LayoutParams(LayoutParams.MATCH_PARENT, panelHeight));
        mListView.addHeaderView(mHeadContainer);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Header rows come first among the positions, so subtracting their count gives the
            // model's set index; a tap on the header opens nothing.
            if (position >= mListView.getHeaderViewsCount() && mDialogState == 0) {
                openSet(position - mListView.getHeaderViewsCount());
            }
        });
        addView(mListView);

        mDisplayDialog = new LinearLayout(context);
        mDisplayDialog.setOrientation(LinearLayout.VERTICAL);
        mDisplayDialog.setBackgroundColor(0xFFFFFFFF);
        mDisplayDialog.setVisibility(GONE);
        FrameLayout display = new FrameLayout(context);
        mDisplayBackground = new ImageView(context);
        mDisplayBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mDisplayPreview = new DisplayDIYPreview(context);
        display.addView(mDisplayBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        display.addView(mDisplayPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDisplayDialog.addView(display, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        Button use = new Button(context);
        use.setText(R.string.use_this_set);
        use.setOnClickListener(v -> useShownSet());
        Button close = new Button(context);
        close.setText(R.string.close);
        close.setOnClickListener(v -> closeSet());
        mDisplayDialog.addView(use);
        mDisplayDialog.addView(close);
        LayoutParams panel = new LayoutParams(LayoutParams.MATCH_PARENT, panelHeight);
        // A top margin of one panel height places the panel just below the header preview.
        panel.topMargin = panelHeight;
        addView(mDisplayDialog, panel);

        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mModel.loadSets(new DataLoadListener(this));
    }

    /** Fills the list from the model, and the panel when a new set has come. */
    private void showModelData() {
        mAdapter.clear();
        for (File set : mModel.getSets()) {
            mAdapter.add(set.getName());
        }
        // Identity check: only a new list from loadSet changes the panel, while a reload of the
        // sets keeps the same list object and leaves the panel as it is.
        if (mShownPos >= 0 && mModel.getIcons() != mShownIcons) {
            mShownIcons = mModel.getIcons();
            // The last bitmap is the background, so the preview gets all the others.
            mDisplayPreview.setIcons(mShownIcons.subList(0, mShownIcons.size() - 1));
            mProgressBar.setVisibility(VISIBLE);
            List<File> files = DIYThemeModel.setFiles(mModel.getSets().get(mShownPos));
            // The background is read again from the set's last file by Picasso, not taken from the
            // model's bitmaps, and ProgressLoadCallback hears when that load ends.
            Picasso.with(getContext()).load(files.get(files.size() - 1)).into(mDisplayBackground, new ProgressLoadCallback(this));
        }
    }

    /** 0 closed, 1 open, 2 moving. */
    public void setDialogState(int state) {
        mDialogState = state;
        // Any non-zero state, moving included, keeps the panel visible, so it stays on screen
        // while the close animation runs.
        mDisplayDialog.setVisibility(state == 0 ? GONE : VISIBLE);
    }

    private ValueAnimator panelAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        animator.addUpdateListener(new PreviewAnimatorUpdateListener(this));
        return animator;
    }

    void openSet(int pos) {
        ValueAnimator animator = panelAnimator();
        // Only opening gets the state update listener and LoadDataAnimatorListener, which is given
        // the set's position.
        animator.addUpdateListener(new DialogStateUpdateListener(this));
        animator.addListener(new LoadDataAnimatorListener(this, pos));
        animator.start();
    }

    void closeSet() {
        ValueAnimator animator = panelAnimator();
        animator.addListener(new DialogStateAnimatorListener(this));
        // reverse runs the value from 1 back to 0 through the same update listener, so closing
        // retraces the opening path.
        animator.reverse();
    }

    /** Loads the set at pos for the panel. */
    public void LoadDataToShow(int pos) {
        mShownPos = pos;
        // Cleared so useShownSet does nothing until this set's icons arrive, and showModelData
        // takes the next icons as new.
        mShownIcons = null;
        mProgressBar.setVisibility(VISIBLE);
        mModel.loadSet(mModel.getSets().get(pos), new DataLoadListener(this));
    }

    /** Copies the shown set, once its icons loaded, into the DIY theme folder; the head preview then shows it. */
    void useShownSet() {
        if (mShownIcons == null) {
            return;
        }
        // Emptied first so files of a larger earlier set cannot remain: after a set with
        // 0..20.png, copying one with 0..10.png would otherwise leave 11..20.png in the folder.
        BackupUtil.deleteDirectory(FileUtil.DIY_THEME_TEMP_PATH);
        try {
            for (File file : DIYThemeModel.setFiles(mModel.getSets().get(mShownPos))) {
                IOUtil.copy(file, new File(FileUtil.DIY_THEME_TEMP_PATH, file.getName()));
            }
        } catch (IOException e) {
            // A failed copy is only logged; the preview is still replaced and the panel closed.
            e.printStackTrace();
        }
        View preview = mHeadContainer.getChildAt(0);
        mHeadContainer.removeAllViews();
        // The new preview view takes the old one's layout params, so the header keeps its panel
        // height.
        mHeadContainer.addView(new DisplayDIYPreViewView(getContext()), preview.getLayoutParams());
        closeSet();
    }
}
