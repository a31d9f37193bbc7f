/*
 * Hosts a screen with four tabs. A RadioGroup picks which of four child fragments is visible
 * inside frame_layout, and a publish button opens and closes a drop-down of four posting options.
 * Each child is created the first time its tab is chosen. After that it is only hidden and shown,
 * never replaced, so it keeps its state. The position field records the chosen tab (1 to 4), and
 * onHiddenChanged uses it to show the right child again when this fragment becomes visible. Each
 * posting option reads the stored login flag first and sends a logged-out user to the login flow
 * instead.
 */
package com.xf.activity.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xf.activity.R;
import com.xf.activity.base.JpushVaasBaseFragment;
import com.xf.activity.ui.find.fragment.FollowMerchantFragment;
import com.xf.activity.ui.find.fragment.RecommendMerchantFragment;
import com.xf.activity.util.SPUtils;
import com.xf.activity.util.UtilHelper;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener for the publish button and the four drop-down options.
 */
public class FindNewFragment extends JpushVaasBaseFragment implements View.OnClickListener {
    RadioGroup tabBar;
    RadioButton tab_home;
    FrameLayout frame_layout;
    View top_view;
    LinearLayout drop_down_layout,card_view;
    TextView image_layout, video_layout, small_video_layout, link_layout;
    /**
     * Read from SPUtils under the key "login", and read again on every click, so this value can be
     * stale between clicks.
     */
    boolean isLogin = false;
    private FragmentManager manager;
    /**
     * Used only by initFragment; tab switches and onHiddenChanged each open their own local
     * transaction.
     */
    private FragmentTransaction transaction;
    private ShortFragment shortFragment;
    private UIFragment uiFragment;
    private RecommendMerchantFragment myFragment;
    private FollowMerchantFragment folFragment;
    /**
     * Passed to EasyPermissions when the small-video permissions are missing.
     */
    private int requestCode = 101;
    /**
     * Chosen tab: 1 ShortFragment, 2 UIFragment, 3 RecommendMerchantFragment, 4
     * FollowMerchantFragment.
     */
    private int position = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_new, container, false);
        // This is the activity's fragment manager, not a child manager, so the child fragments'
        // hidden state is not tied to this fragment's. onHiddenChanged therefore sets it by hand.
        manager = getActivity().getSupportFragmentManager();
        tabBar = view.findViewById(R.id.tab_bar);
        drop_down_layout = view.findViewById(R.id.drop_down_layout);
        image_layout = view.findViewById(R.id.image_layout);
        video_layout = view.findViewById(R.id.video_layout);
        small_video_layout = view.findViewById(R.id.small_video_layout);
        link_layout = view.findViewById(R.id.link_layout);
        card_view = view.findViewById(R.id.card_view);
        frame_layout = view.findViewById(R.id.frame_layout);
        top_view = view.findViewById(R.id.top_view);
        // top_view stays hidden on the first tab and is shown on the other three.
        top_view.setVisibility(View.GONE);
        tab_home = view.findViewById(R.id.tab_home);
        // The group listener is not attached yet, so checking this button fires no callback;
        // initFragment at the end adds the first child instead.
        tab_home.setChecked(true);
        image_layout.setOnClickListener(this);
        video_layout.setOnClickListener(this);
        small_video_layout.setOnClickListener(this);
        link_layout.setOnClickListener(this);
        isLogin = SPUtils.INSTANCE.getLogin("login");
        view.findViewById(R.id.btn_pulish).setOnClickListener(this);
        // Every case follows the same steps: open a transaction, hide all existing children, show
        // the chosen one or create and add it, commit, then record position.
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_home:
                        top_view.setVisibility(View.GONE);
                        FragmentTransaction shortTransaction = manager.beginTransaction();
                        // hideAll must come before show so that only one child is visible.
                        // Example: home, then health, then home adds UIFragment while hiding
                        // ShortFragment, then shows ShortFragment again and hides UIFragment,
                        // leaving position 1.
                        hideAll(shortTransaction);
                        //显示
                        if (shortFragment != null) {
                            shortTransaction.show(shortFragment);
                        } else {
                            // Only the first choice of a tab creates its fragment; later choices
                            // reuse it.
                            shortFragment = new ShortFragment();
                            shortTransaction.add(R.id.frame_layout, shortFragment);
                        }
                        shortTransaction.commit();

                        position = 1;
                        break;



                    case R.id.tab_health:
                        top_view.setVisibility(View.VISIBLE);
                        FragmentTransaction uiTransaction = manager.beginTransaction();
                        hideAll(uiTransaction);
                        //显示
                        if (uiFragment == null) {
                            uiFragment = new UIFragment();
                            uiTransaction.add(R.id.frame_layout, uiFragment);
                        } else {
                            uiTransaction.show(uiFragment);
                        }
                        uiTransaction.commit();
                        position = 2;
                        break;



                    case R.id.tab_personal:
                        top_view.setVisibility(View.VISIBLE);
                        FragmentTransaction myTransaction = manager.beginTransaction();
                        hideAll(myTransaction);
                        //显示
                        if (myFragment == null) {
                            myFragment = new RecommendMerchantFragment();
                            myTransaction.add(R.id.frame_layout, myFragment);
                        } else {
                            myTransaction.show(myFragment);
                        }
                        myTransaction.commit();
                        position = 3;
                        break;

                    case R.id.tab_four:
                        top_view.setVisibility(View.VISIBLE);
                        FragmentTransaction folTransaction = manager.beginTransaction();
                        hideAll(folTransaction);
                        //显示
                        if (folFragment == null) {
                            folFragment = new FollowMerchantFragment();
                            folTransaction.add(R.id.frame_layout, folFragment);
                        } else {
                            folTransaction.show(folFragment);
                        }
                        folTransaction.commit();
                        position = 4;
                        break;
                }
            }
        });
        initFragment();
        return view;
    }

    /**
     * Resets to the first-tab state. It removes any existing children, clears the other three
     * references, and adds a fresh ShortFragment. Since it is called from onCreateView, building
     * the view again throws away the earlier children.
     */
    private void initFragment() {
        transaction = manager.beginTransaction();
        if (shortFragment != null) {
            transaction.remove(shortFragment);
        }
        if (uiFragment != null) {
            transaction.remove(uiFragment);
            uiFragment = null;
        }
        if (myFragment != null) {
            transaction.remove(myFragment);
            myFragment = null;
        }
        if (folFragment != null) {
            transaction.remove(folFragment);
            folFragment = null;
        }
        // Matches tab_home being checked in onCreateView.
        position = 1;
        shortFragment = new ShortFragment();
        transaction.add(R.id.frame_layout, shortFragment);
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAll(FragmentTransaction transaction) {
        // A null transaction is ignored; otherwise each child that exists is hidden.
        if (transaction == null) {
            return;
        }
        if (shortFragment != null) {
            transaction.hide(shortFragment);
        }
        if (uiFragment != null) {
            transaction.hide(uiFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (folFragment != null) {
            transaction.hide(folFragment);
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Read again here so that a login made after the view was built takes effect.
        isLogin = SPUtils.INSTANCE.getLogin("login");
        switch (v.getId()) {
            case R.id.btn_pulish:
                // Only VISIBLE and GONE are toggled; an INVISIBLE drop-down is left as it is.
                switch (drop_down_layout.getVisibility()) {
                    case View.VISIBLE:
                        drop_down_layout.setVisibility(View.GONE);
                        break;
                    case View.GONE:
                        drop_down_layout.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case R.id.image_layout:
                if (isLogin) {
                    ARouter.getInstance().build("/com/FReleaseDynamicActivity").navigation();
                } else {
                    UtilHelper.INSTANCE.login(getActivity(), ARouter.getInstance());
                }
                // The drop-down closes after an option is chosen, whether the user navigated or
                // was sent to log in.
                drop_down_layout.setVisibility(View.GONE);
                break;
            case R.id.video_layout:
                if (isLogin) {
                    ARouter.getInstance().build("/com/FReleaseVideoActivity").navigation();
                } else {
                    UtilHelper.INSTANCE.login(getActivity(), ARouter.getInstance());
                }
                drop_down_layout.setVisibility(View.GONE);
                break;
            case R.id.small_video_layout:
                if (isLogin) {
                    // Small video needs camera, microphone and both storage permissions; all four
                    // must be granted before navigating.
                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                        String video = SPUtils.INSTANCE.get("edit_small_video", "").toString();
                        String text = SPUtils.INSTANCE.get("edit_small_text", "").toString();
                        // If either stored value under "edit_small_video" or "edit_small_text" is
                        // non-empty, the preview screen opens; only when both are empty does the
                        // release screen open.
                        if (!TextUtils.isEmpty(video) || !TextUtils.isEmpty(text)) {
                            ARouter.getInstance().build("/com/FVideoPreviewActivity").navigation();
                        } else {
                            ARouter.getInstance().build("/com/FReleaseSmallVideoActivity").navigation();
                        }
                    } else {
                        // When permissions are missing, this click only asks for them and does not
                        // navigate.
                        EasyPermissions.requestPermissions(this, getActivity().getString(R.string.publish_video_permission), requestCode, perms);
                    }
                } else {
                    UtilHelper.INSTANCE.login(getActivity(), ARouter.getInstance());
                }
                drop_down_layout.setVisibility(View.GONE);
                break;
            case R.id.link_layout:
                if (isLogin) {
                    ARouter.getInstance().build("/com/FReleaseLinkActivity").navigation();
                } else {
                    UtilHelper.INSTANCE.login(getActivity(), ARouter.getInstance());
                }
                drop_down_layout.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Logs the new hidden state and the current position.
        System.out.println("-----onHiddenChanged---------" + hidden + "---------------" + position);
        // hidden == true表示fragment不可见
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        hideAll(fragmentTransaction);
        if (!hidden) {
            switch (position) {
                case 1:
                    if (shortFragment != null) {
                        fragmentTransaction.show(shortFragment);
                    } else {
                        // Children can be null here after initFragment cleared them, so the chosen
                        // one is created on demand. Example: position 2 with uiFragment null adds
                        // a new UIFragment.
                        shortFragment = new ShortFragment();
                        fragmentTransaction.add(R.id.frame_layout, shortFragment);
                    }
                    break;

                case 2:
                    if (uiFragment != null) {
                        fragmentTransaction.show(uiFragment);
                    } else {
                        uiFragment = new UIFragment();
                        fragmentTransaction.add(R.id.frame_layout, uiFragment);
                    }
                    break;

                case 3:
                    if (myFragment != null) {
                        fragmentTransaction.show(myFragment);
                    } else {
                        myFragment = new RecommendMerchantFragment();
                        fragmentTransaction.add(R.id.frame_layout, myFragment);
                    }
                    break;

                case 4:
                    if (folFragment != null) {
                        fragmentTransaction.show(folFragment);
                    } else {
                        folFragment = new FollowMerchantFragment();
                        fragmentTransaction.add(R.id.frame_layout, folFragment);
                    }
                    break;
            }
        }
        // Commits in both cases; when hidden the transaction contains only the hide calls.
        fragmentTransaction.commit();
        // The superclass is called only after the transaction is committed.
        super.onHiddenChanged(hidden);
    }

    /**
     * Only delegates; no pause handling happens here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only delegates; the login flag is not refreshed on resume but on each click.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


}
