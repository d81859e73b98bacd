/*
 * Runs a swipeable four-image onboarding pager with a Next/Start button and a skip link, then
 * moves on to the next first-run screen. onCreate loads a native ad and a banner, connects the
 * inner ImagePagerAdapter and the dots indicator to the pager, and installs the listeners. The
 * page listener and the Next button share currentPage: the button advances it, and the listener
 * records the page shown and relabels the button. Start and skip both show an interstitial and
 * call openNextScreen only from its completion callback. openNextScreen clears the intro flag and
 * picks one of four screens from AdManager settings and FirstRunPrefs.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.FendaVik.gallery.photos.video.R;

import androidx.viewpager.widget.PagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.prompt.FirstRunPrefs;
import app.prompt.PermissionUtils;

import app.binding.IntroActivityBinding;

import app.ads.AdCallback;
import app.ads.AdManager;

public class CPGPV2198_2198_Init_IntroActivity extends AppCompatActivity {
    public CPGPV2198_2198_Init_IntroActivity.ImagePagerAdapter adapter;
    /**
     * Drawable ids for the pages in display order. The length sets the page count, and index 3 is
     * the last page, which the check in onPageSelected relies on.
     */
    public Integer[] images = {R.drawable.cpgpv2198_2198_ff1, R.drawable.cpgpv2198_2198_ff2, R.drawable.cpgpv2198_2198_ff3, R.drawable.cpgpv2198_2198_ff4};
    /**
     * Zero-based index of the page shown. onPageSelected writes it and the Next button increments
     * it.
     */
    public int currentPage = 0;
    public IntroActivityBinding binding;
    /**
     * Branches are tried in order and the first match wins. Example: extraScreen3Setting "1", no
     * storage permission and a set first-time permission flag lead to the permission screen even
     * when the premium conditions also hold. If none of the first three branches match, the start
     * screen is used.
     */
    public void openNextScreen() {
        FirstRunPrefs prefs = new FirstRunPrefs(this);
        // Cleared before any branch runs, so the flag is off whichever screen is chosen.
        prefs.setFirstTimeIntro(false);

        Intent intent;

        if (AdManager.extraScreen3Setting.equals("1")
                && !PermissionUtils.hasStoragePermission(CPGPV2198_2198_Init_IntroActivity.this)
                && new FirstRunPrefs(this).isFirstTimePermission()) {
            intent =new Intent(this, CPGPV2198_2198_Init_PermissionActivity.class);
        } else if (AdManager.splashScreenSetting.equals("1") && !new FirstRunPrefs(this).isFirstTimePrivacy() && new FirstRunPrefs(this).getSkipCount() == 0) {
            intent = new Intent(this, CPGPV2198_2198_Init_SkipActivity.class);
        } else if (AdManager.extraScreen4Setting.equals("1") && new FirstRunPrefs(this).isFirstTimePremium()) {
            intent = new Intent(this, CPGPV2198_2198_Init_PremiummActivity.class);
        } else {
            intent = new Intent(this, CPGPV2198_2198_Init_StartActivity.class);
        }

        startActivity(intent);
        // Finishing removes the intro from the back stack, so back from the next screen does not
        // return here.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IntroActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.getInstance(this).showNativeWrapper(findViewById(R.id.Cpgpv2198_native_container), "EFEBEB", "1", AdManager.nativeAdIds[1], "", 0);
        AdManager.getInstance(this).showBannerFromStart(findViewById(R.id.Cpgpv2198_native_containerbanner), AdManager.bannerAdIds[1], "");
        adapter = new CPGPV2198_2198_Init_IntroActivity.ImagePagerAdapter(CPGPV2198_2198_Init_IntroActivity.this, images);
        binding.viewPager.setAdapter(adapter);
        binding.dotsIndicator.setViewPager(binding. viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // The last page turns the button into "Start"
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Index 3 is the last of the four images. With a different image count, the label
                // would not switch on the last page.
                if (currentPage == 3) {
                    binding.nextButton.setText("Start");
                }else{
                    binding.nextButton.setText("Next");
                }
            }
        });
        binding.skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation waits for the interstitial's completion callback. The Start path
                // below uses the same slot-four ad.
                AdManager.getInstance(CPGPV2198_2198_Init_IntroActivity.this).showInterstitialSlotFour(R.mipmap.ad_ic_launcher , CPGPV2198_2198_Init_IntroActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        openNextScreen();
                    }
                });
            }
        });
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label, not currentPage, decides the action, so this depends on
                // onPageSelected having set the text. The comparison ignores case and surrounding
                // spaces.
                if (binding.nextButton.getText().toString().trim().equalsIgnoreCase("Start")) {
                    AdManager.getInstance(CPGPV2198_2198_Init_IntroActivity.this).showInterstitialSlotFour(R.mipmap.ad_ic_launcher , CPGPV2198_2198_Init_IntroActivity.this, new AdCallback() {
                        @Override
                        public void onComplete() {
                            openNextScreen();
                        }
                    });                } else {
                    // setCurrentItem changes the page, and the onPageSelected call that follows
                    // sets currentPage and the label again.
                    currentPage++;
                    binding.viewPager.setCurrentItem(currentPage);
                }
            }
        });
    }

    public class ImagePagerAdapter extends PagerAdapter {
        public Integer[] images;
        public LayoutInflater inflater;
        public Context context;

        public ImagePagerAdapter(Context context, Integer[] images) {
            this.context = context;
            this.images = images;
        }

        // Number of pages
        @Override
        public int getCount() {
            return images.length;
        }

        // Whether the page view belongs to the given key object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the page View itself as its
            // key.
            return view == object;
        }

        // Creates the page for the given position
        @Override
        public Object instantiateItem(ViewGroup view, int position) {

            // The inflater is fetched on each call from the context passed to the constructor.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, then attached by addView below.
            View myImageLayout = inflater.inflate(R.layout.cpgpv2198_2198_init_item_viewpager, null);
            ImageView myImage = myImageLayout.findViewById(R.id.Cpgpv2198_imageview);
            myImage.setImageResource(images[position]);
            // Added at child index 0. The returned view is also the key the pager later passes to
            // isViewFromObject and destroyItem.
            view.addView(myImageLayout, 0);
            return myImageLayout;
        }

        // Removes a page that is no longer shown
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the View returned by instantiateItem, so the cast and removal detach that
            // page.
            container.removeView((View) object);
        }

    }
}
