/*
 * Hosts the app's five bottom-tab screens: it builds a list of fragments, hands it to a pager
 * adapter, links the pager to the navigation layout, and opens on the tab chosen by the launching
 * intent. Back presses need a second press within two seconds before music playback is stopped
 * through StarrySky and the screen finishes. Activity results arriving here are passed on to every
 * fragment the fragment manager holds.
 */
package com.lc.shuxiangpingshun;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.lc.shuxiangpingshun.adapter.CustomFragmentPagerAdapter;
import com.lc.shuxiangpingshun.base.BaseActivity;
import com.lc.shuxiangpingshun.fragment.AnswerFragment;
import com.lc.shuxiangpingshun.fragment.HomeFragment;
import com.lc.shuxiangpingshun.fragment.MineFragment;
import com.lc.shuxiangpingshun.fragment.VideoFragment;
import com.lc.shuxiangpingshun.fragment.WordageFragment;
import com.lc.shuxiangpingshun.views.ControlScrollViewPager;
import com.lc.shuxiangpingshun.views.NavigationLayout;
import com.lzx.starrysky.StarrySky;
import com.fenrilio.helper.fragment.navigation.NavigationManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private ControlScrollViewPager viewPager;
    private NavigationLayout navLayout;
    private FrameLayout frame;
    private LinearLayout navTab1;
    private LinearLayout navTab2;
    private LinearLayout navTab3;
    private LinearLayout navTab4;
    private LinearLayout navTab5;
    public static NavigationManager navigationManager;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * is always more than 2000 ms later, so it only shows the toast.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void init() {
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        navLayout = findViewById(R.id.nav_layout);
        // The list order sets the page indices 0 to 4 that the intentId extra selects from; index
        // 1 is VideoFragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new VideoFragment());
        fragments.add(new AnswerFragment());
        fragments.add(new WordageFragment());
        fragments.add(new MineFragment());
        CustomFragmentPagerAdapter fragmentPagerAdapter = new CustomFragmentPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 5 covers the whole five-page list, so no page is ever outside the offscreen
        // range of the current one.
        viewPager.setOffscreenPageLimit(5);
        navLayout.attachViewPage(viewPager);
        // A screen that opens this one with an intentId extra picks the tab it starts on.
        viewPager.setCurrentItem(getIntent().getIntExtra("intentId", 0));
    }

    private void checkTab(ViewGroup tab, @DrawableRes int draRes, @ColorInt int color) {
        ((ImageView) tab.getChildAt(0)).setImageResource(draRes);
        ((TextView) tab.getChildAt(1)).setTextColor(color);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setStatusBar() {
        // Paints the status bar with the color_5AB193 resource, passing 0 as the alpha argument.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_5AB193), 0);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and records 10000; a press at 11500 ms
            // gives 1500, which is not over 2000, so music stops and the screen finishes; a press
            // at 12500 ms instead gives 2500 and shows the toast again.
            if (secondTime - firstTime > 2000) {


                Toast.makeText(MainActivity.this, "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                // Returning true consumes this press, so the default back handling in
                // super.onKeyUp never runs and the screen stays open.
                return true;
            }

            StarrySky.with().stopMusic();
            finish();
        }
        // Reached after finish() on a second back press and for every other key.
        return super.onKeyUp(keyCode, event);
    }

    //处理fragment回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to every fragment, whichever one started the request, so each fragment
        // must check requestCode itself.
        List<Fragment> listFragment = getSupportFragmentManager().getFragments();
        if (listFragment.size() > 0) {
            for (Fragment fragment : listFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
