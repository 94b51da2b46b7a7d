/*
 * Binds a list of country entries, mixed with section header rows, into a RecyclerView and opens a
 * detail dialog for a tapped country. The adapter picks the header or item layout from each
 * entry's isSection flag. onBindViewHolder then hands the entry to the item holder. The holder's
 * tap handler either plays a rewarded video ad, whose completion later builds the dialog through
 * showDialog, or builds the same dialog at once. Inside the dialog a value can be copied with a
 * long press, the phone opens the dialer, and two buttons share or copy every field as text. A
 * static language map, shared by all adapters and holders, turns language codes into display
 * names.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import info.galdavia.myandroidpos.countriesoftheworldinfo.FastScrollRecyclerViewInterface;
import info.galdavia.myandroidpos.countriesoftheworldinfo.ItemClickListener;
import info.galdavia.myandroidpos.countriesoftheworldinfo.MainActivity;
import info.galdavia.myandroidpos.countriesoftheworldinfo.R;
import info.galdavia.myandroidpos.countriesoftheworldinfo.filter.CustomFilter2;
import info.galdavia.myandroidpos.countriesoftheworldinfo.model.WordModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

/**
 * Adapter for a sectioned, filterable list that also feeds a fast scroller through getMapIndex. It
 * holds no per-row state of its own; each row's state lives in its holder and is refreshed on
 * every bind.
 */
public class MyAdapterWord extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerViewInterface, Filterable {

    /**
     * Both fields refer to one list object after construction, so changing one list's contents
     * changes what the other shows; only a reassignment of mDataset would separate them.
     */
    public ArrayList<WordModel> mDataset, filterList;
    /**
     * Built on the first getFilter call and then reused, so it keeps the list it was created with
     * even if filterList is later reassigned.
     */
    CustomFilter2 filter;
    /**
     * Handed to each item holder, which calls setOnShow(true) before opening a dialog, but only
     * when the listener is a MainActivity.
     */
    OnShowInfo onShowInfo;
    /**
     * Used as the activity for NiftyDialogBuilder.getInstance when a holder opens the detail
     * dialog.
     */
    Activity page;
    /**
     * Section label to position map, returned unchanged to the fast-scroll interface.
     */
    private HashMap<String, Integer> mMapIndex;
    /**
     * Static, so it is shared by every adapter instance and read directly by
     * ItemViewHolder.getLanguages to turn language codes into names.
     */
    static HashMap<String, String> mapLanguages;
    public OnShowInfo getOnShowInfo() {
        return onShowInfo;
    }

    public void setOnShowInfo(OnShowInfo onShowInfo) {
        this.onShowInfo = onShowInfo;
    }

    NiftyDialogBuilder materialDesignAnimatedDialog;

    public HashMap<String, String> getMapLanguages() {
        return mapLanguages;
    }

    /**
     * Writes the static field, so the new map replaces the one every adapter and every holder uses
     * for language names, not just this adapter's.
     */
    public void setMapLanguages(HashMap<String, String> mapLanguages) {
        this.mapLanguages = mapLanguages;
    }


    Context context;
    /**
     * Weakly held copy of the context; onBindViewHolder skips binding once it has been cleared,
     * and onCreateViewHolder passes whatever it currently holds to new item holders.
     */
    WeakReference<Context> mContextWeakReference;


    /**
     * Stores the list, index map and callbacks without copying them, so later changes the caller
     * makes to items or mapIndex show up in this adapter.
     */
    public MyAdapterWord(Context context,
                         ArrayList<WordModel> items,
                         HashMap<String, Integer> mapIndex,
                         NiftyDialogBuilder materialDesignAnimatedDialog,
                         Activity page,
                         OnShowInfo onShowInfo) {
        this.context = context;
        this.mDataset = items;
        this.mMapIndex = mapIndex;
        this.materialDesignAnimatedDialog = materialDesignAnimatedDialog;
        this.mContextWeakReference = new WeakReference<Context>(context);
        this.page = page;
        // Aliases the same list object; the filter built later in getFilter receives this
        // reference.
        filterList = mDataset;
        this.onShowInfo = onShowInfo;
        this.notifyDataSetChanged();
    }

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int SECTION_VIEW = 0;
    public static final int CONTENT_VIEW = 1;

    @Override
    public int getItemViewType(int position) {
        // An entry flagged isSection becomes a header row and every other entry an item row, so
        // sections and countries share one position space in mDataset.
        return mDataset.get(position).isSection ? SECTION_VIEW : CONTENT_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Read from the weak reference, so it may be null here; header holders do not use it,
        // while item holders store it as their context.
        final Context mContext = mContextWeakReference.get();
        if (viewType == SECTION_VIEW) {
            // Headers inflate the title layout from the parent's context, not from the weakly held
            // one.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_title, parent, false);
            return new SectionHeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name, parent, false);
            // Each new item holder also initialises the ads SDK and requests a rewarded ad in its
            // constructor, so creating holders triggers ad loading.
            return new MyAdapterWord.ItemViewHolder(v, mContext, page, onShowInfo, mapLanguages);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {
        final Context mContext = mContextWeakReference.get();
        // When the context has been released the holder is left untouched and keeps whatever it
        // last showed.
        if (mContext == null) {
            return;
        }

        final int type = getItemViewType(position);
        if (type == SECTION_VIEW) {
            SectionHeaderViewHolder holder = (SectionHeaderViewHolder) holders;
            WordModel wordModel = mDataset.get(position);
            // For a section entry the id field supplies the header text.
            holder.headerTitleTextview.setText(wordModel.id);
        } else {
            final ItemViewHolder holder = (ItemViewHolder) holders;
            final WordModel wordModel = mDataset.get(position);
            holder.nameTextview.setText(wordModel.nameLanguageNative);
            holder.tvIdCountry.setText(wordModel.id);
            // Holders are recycled across positions, so the entry must be replaced on every bind;
            // the click handler and showDialog read the dialog's fields from it.
            holder.setDataset(wordModel);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    /**
     * Shows a fixed toast through the adapter's strongly held context, using the same length value
     * for both duration arguments.
     */
    public void test(View view){
        MainActivity.showToast(context.getApplicationContext(),"Hola",Toast.LENGTH_LONG,Toast.LENGTH_LONG);
    }

    /**
     * With random false it always returns Slit. With random true it draws an index from 0 to the
     * enum's size minus one. Indexes 1 to 11 and 13 to 14 map to their listed effects, while 0, 12
     * and any index above 14 give Slit. For example, a draw of 3 yields Slidetop and a draw of 12
     * yields Slit.
     */
    public static Effectstype getEffectstype(boolean random){
        Effectstype effect = Effectstype.Slit;
        if (random){
            Random rand = new Random();
            switch (rand.nextInt(Effectstype.values().length)){
                case 0:effect = Effectstype.Slit;break;
                case 1:effect = Effectstype.Fadein;break;
                case 2:effect = Effectstype.Slideleft;break;
                case 3:effect = Effectstype.Slidetop;break;
                case 4:effect = Effectstype.SlideBottom;break;
                case 5:effect = Effectstype.Slideright;break;
                case 6:effect = Effectstype.Fall;break;
                case 7:effect = Effectstype.Newspager;break;
                case 8:effect = Effectstype.Fliph;break;
                case 9:effect = Effectstype.Flipv;break;
                case 10:effect = Effectstype.RotateBottom;break;
                case 11:effect = Effectstype.RotateLeft;break;
                case 12:effect = Effectstype.Slit;break;
                case 13:effect = Effectstype.Shake;break;
                case 14:effect = Effectstype.Sidefill;break;
                default:effect = Effectstype.Slit;break;
            }
        }
        return effect;
    }

    /**
     * Holder for header rows; it only caches the title view that onBindViewHolder fills with the
     * section id.
     */
    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitleTextview;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerTitleTextview = itemView.findViewById(R.id.headerTitleTextview);
        }
    }

    @Override
    public HashMap<String, Integer> getMapIndex() {
        return this.mMapIndex;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter2(filterList,this);
        }
        return filter;
    }


    /**
     * Callback through which an item holder reports that a detail dialog is about to be shown.
     */
    public interface OnShowInfo {
        public void setOnShow(Boolean show);
    }


    /**
     * Item row holder. It keeps the bound entry, listens to the shared rewarded ad, and builds the
     * detail dialog either from its tap handler or from showDialog once a video completes.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener,View.OnLongClickListener, RewardedVideoAdListener {

        Context context;
        Activity page;
        public TextView nameTextview, tvIdCountry;
        /**
         * Instance returned by MobileAds.getRewardedVideoAdInstance; its loaded state decides
         * whether a tap shows the ad or opens the dialog directly.
         */
        private RewardedVideoAd mAd;
        /**
         * Set by the adapter on each bind; the dialog's title and fields are read from it, and
         * share only runs when it is not null.
         */
        WordModel dataset;
        /**
         * Opened lazily on the first dialog, then reused to read the random-effect setting.
         */
        SharedPreferences sharedpreferences;
        Effectstype effectType = Effectstype.Slit;
        BaseEffects[] baseEffects = new BaseEffects[1];
        /**
         * Result of NiftyDialogBuilder.getInstance(page), kept so the Done button can dismiss the
         * same dialog it belongs to.
         */
        NiftyDialogBuilder mDesignAnimatedDialog;
        OnShowInfo onShowInfo;

        public WordModel getDataset() {
            return dataset;
        }

        public void setDataset(WordModel dataset) {
            this.dataset = dataset;
        }

        /**
         * The mapLanguages argument is not stored; language names are looked up through the
         * adapter's static map instead.
         */
        public ItemViewHolder(View itemView, final Context context, Activity page, OnShowInfo onShowInfo, HashMap<String, String> mapLanguages) {
            super(itemView);
            nameTextview = itemView.findViewById(R.id.nameTextview);
            tvIdCountry = itemView.findViewById(R.id.tv_id_country);
            this.context = context;
            this.onShowInfo = onShowInfo;
            this.page = page;

            // Every item holder created runs this initialisation and starts loading the shared
            // rewarded ad when it is built.
            MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
            mAd = MobileAds.getRewardedVideoAdInstance(context);
            // Each newly built holder replaces the listener on the instance, so until a tap sets
            // it again, callbacks go to whichever holder was created last.
            mAd.setRewardedVideoAdListener(this);
            mAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build());


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A loaded rewarded ad is shown first; the dialog opens once the video completes
                    if (mAd.isLoaded()) {
                        // The ad instance is shared, so the tapped holder takes its callbacks.
                        mAd.setRewardedVideoAdListener(ItemViewHolder.this);
                        mAd.show();
                    } else {
                            // With no ad loaded, this path runs the same steps as showDialog,
                            // except that the custom view is inflated with the tapped view's
                            // context.
                            if (sharedpreferences == null) {
                                sharedpreferences = context.getSharedPreferences("myCredentials", Context.MODE_PRIVATE);
                            }
                                // Only a MainActivity receives the notification; any other
                                // OnShowInfo implementation is never called here.
                                if (onShowInfo instanceof MainActivity) {
                                    onShowInfo.setOnShow(true);
                                }

                                mDesignAnimatedDialog = NiftyDialogBuilder.getInstance(page);
                                Log.d("RecyclerView", "onClick：" + getAdapterPosition());
                                // The random effect is used only when the stored flag
                                // action_random_effect is true; if the flag is missing, the
                                // default of false gives Slit.
                                Effectstype effectType = getEffectstype(sharedpreferences != null && sharedpreferences.getBoolean("action_random_effect", false));
                                // The builder is configured before findViewById calls below,
                                // because setCustomView must inflate item_info_detail into the
                                // dialog before its views can be looked up.
                                mDesignAnimatedDialog
                                        .withTitle(dataset.getName() + " ")
                                        .withDialogColor("#ff4040")
                                        .withButton2Text(context.getString(R.string.lbl_done))
                                        .withDuration(700)

                                        .withEffect(effectType)
                                        .setButton2Click(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mDesignAnimatedDialog.dismiss();
                                            }
                                        })
                                        .setCustomView(R.layout.item_info_detail, v.getContext());

                                // Resolved once per dialog so the copy button's delayed restore
                                // can reset the values to their normal colours.
                                final int white = context.getResources().getColor(R.color.white_color);
                                final int black = context.getResources().getColor(R.color.black_color);
                                final int blue = context.getResources().getColor(R.color.blue_color);

                                final TextView tvTittleID = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_id);
                                final TextView tvCountryID = mDesignAnimatedDialog.findViewById(R.id.tv_id);
                                final TextView tvTittleName = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_name);
                                final TextView tvName = mDesignAnimatedDialog.findViewById(R.id.tv_name);
                                final TextView tvTittleNameNative = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_name_native);
                                final TextView tvNameNative = mDesignAnimatedDialog.findViewById(R.id.tv_name_native);
                                final TextView tvTittlePhone = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_phone);
                                final TextView tvPhone = mDesignAnimatedDialog.findViewById(R.id.tv_phone);
                                final TextView tvTittleContinent = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_continent);
                                final TextView tvContinent = mDesignAnimatedDialog.findViewById(R.id.tv_continent);
                                final TextView tvTittleCapital = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_capital);
                                final TextView tvCapital = mDesignAnimatedDialog.findViewById(R.id.tv_capital);
                                final TextView tvTittleCurrency = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_currency);
                                final TextView tvCurrency = mDesignAnimatedDialog.findViewById(R.id.tv_currency);
                                final TextView tvTittleLanguages = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_languages);
                                final TextView tvLanguages = mDesignAnimatedDialog.findViewById(R.id.tv_languages);


                                tvCountryID.setText(dataset.getId());
                                tvName.setText(dataset.getName());
                                tvNameNative.setText(dataset.getNameLanguageNative());
                                // Each comma in the phone string starts a new line with its own
                                // plus sign; for example 33,377 becomes +33 then +377 on the next
                                // line, and the dialer later uses only the first of these lines.
                                tvPhone.setText("+" + dataset.getPhone().replace(",", "\n+"));
                                tvContinent.setText(dataset.getContinent());
                                tvCapital.setText(dataset.getCapital());
                                // A space is added after each comma, so EUR,USD shows as EUR, USD.
                                tvCurrency.setText(dataset.getCurrency().replace(",", ", "));

                                // Arrays.toString returns [] for an empty array, so this test also
                                // passes for an entry with no languages; getLanguages then returns
                                // empty text.
                                if (!Arrays.toString(dataset.getLanguages()).isEmpty()) {
                                    tvLanguages.setText(getLanguages(dataset.getLanguages()));
                                }

                                // A long press copies the value, shows the copied-text toast,
                                // flashes the text white and turns it black again after 500 ms;
                                // returning false leaves the event unconsumed.
                                tvCountryID.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        setClipboard(context, tvCountryID.getText().toString());
                                        transitionColor(tvCountryID, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                                        return false;
                                    }
                                });
                                tvName.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        setClipboard(context, tvName.getText().toString());
                                        transitionColor(tvName, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                                        return false;
                                    }
                                });
                                tvNameNative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        setClipboard(context, tvNameNative.getText().toString());
                                        transitionColor(tvNameNative, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                                        return false;
                                    }
                                });
                                // The phone value is made clickable so the tap listener below can
                                // open the dialer.
                                tvPhone.setClickable(true);
                                tvPhone.setMovementMethod(LinkMovementMethod.getInstance());
                                tvPhone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        // The dial URI is built from the displayed text's first
                                        // line, so several numbers dial the first one.
                                        intent.setData(Uri.parse("tel:" + tvPhone.getText().toString().split("\n")[0]));
                                        // The activity is started from the application context,
                                        // which is not an activity, so the new-task flag is
                                        // required.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.getApplicationContext().startActivity(intent);
                                    }
                                });
                                // The phone value is restored to blue rather than black after its
                                // flash, matching the colour the copy button's restore uses for
                                // it.
                                tvPhone.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        setClipboard(context, tvPhone.getText().toString());
                                        transitionColor(tvPhone, context.getResources().getColor(R.color.blue_color), context.getResources().getColor(R.color.white_color));
                                        return false;
                                    }
                                });
                                tvContinent.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        setClipboard(context, tvContinent.getText().toString());
                                        transitionColor(tvContinent, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                                        return false;
                                    }
                                });
                                tvCapital.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        setClipboard(context, tvCapital.getText().toString());
                                        transitionColor(tvCapital, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                                        return false;
                                    }
                                });

                                tvCurrency.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        setClipboard(context, tvCurrency.getText().toString());
                                        transitionColor(tvCurrency, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                                        return false;
                                    }
                                });
                                tvLanguages.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        setClipboard(context, tvLanguages.getText().toString());
                                        transitionColor(tvLanguages, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                                        return false;
                                    }
                                });

                                // Both buttons come from the inflated item_info_detail view and
                                // must exist in that layout, since their listeners are set without
                                // a null check.
                                final ImageButton ibShare = mDesignAnimatedDialog.findViewById(R.id.ib_share);
                                final ImageButton ibCopy = mDesignAnimatedDialog.findViewById(R.id.ib_copy);

                                ibShare.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each label is followed by its value and a blank line;
                                        // the languages value ends the text with no trailing
                                        // newline. The labels are read from the layout's title
                                        // views rather than from string resources.
                                        StringBuffer stringBuffer = new StringBuffer()
                                                .append(tvTittleID.getText().toString() + "\n").append(tvCountryID.getText().toString() + "\n\n")
                                                .append(tvTittleName.getText().toString() + "\n").append(tvName.getText().toString() + "\n\n")
                                                .append(tvTittleNameNative.getText().toString() + "\n").append(tvNameNative.getText().toString() + "\n\n")
                                                .append(tvTittlePhone.getText().toString() + "\n").append(tvPhone.getText().toString() + "\n\n")
                                                .append(tvTittleContinent.getText().toString() + "\n").append(tvContinent.getText().toString() + "\n\n")
                                                .append(tvTittleCapital.getText().toString() + "\n").append(tvCapital.getText().toString() + "\n\n")
                                                .append(tvTittleCurrency.getText().toString() + "\n").append(tvCurrency.getText().toString() + "\n\n")
                                                .append(tvTittleLanguages.getText().toString() + "\n").append("" + tvLanguages.getText().toString());

                                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                        sharingIntent.setType("text/plain");

                                        // The subject combines the native name with the
                                        // share-subject string, and the chooser is titled with the
                                        // share label.
                                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, tvNameNative.getText().toString() + " " + context.getString(R.string.lbl_share_subject));
                                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, stringBuffer.toString());
                                        Intent intent = Intent.createChooser(sharingIntent, context.getString(R.string.lbl_share));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.getApplicationContext().startActivity(intent);
                                    }
                                });

                                ibCopy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Every value turns white at once as visual feedback,
                                        // before the whole text goes to the clipboard.
                                        tvCountryID.setTextColor(white);
                                        tvName.setTextColor(white);
                                        tvNameNative.setTextColor(white);
                                        tvPhone.setTextColor(white);
                                        tvContinent.setTextColor(white);
                                        tvCapital.setTextColor(white);
                                        tvCurrency.setTextColor(white);
                                        tvLanguages.setTextColor(white);

                                        StringBuffer stringBuffer = new StringBuffer()
                                                .append(tvTittleID.getText().toString() + "\n").append(tvCountryID.getText().toString() + "\n\n")
                                                .append(tvTittleName.getText().toString() + "\n").append(tvName.getText().toString() + "\n\n")
                                                .append(tvTittleNameNative.getText().toString() + "\n").append(tvNameNative.getText().toString() + "\n\n")
                                                .append(tvTittlePhone.getText().toString() + "\n").append(tvPhone.getText().toString() + "\n\n")
                                                .append(tvTittleContinent.getText().toString() + "\n").append(tvContinent.getText().toString() + "\n\n")
                                                .append(tvTittleCapital.getText().toString() + "\n").append(tvCapital.getText().toString() + "\n\n")
                                                .append(tvTittleCurrency.getText().toString() + "\n").append(tvCurrency.getText().toString() + "\n\n")
                                                .append(tvTittleLanguages.getText().toString() + "\n").append("" + tvLanguages.getText().toString());

                                        // Puts the same label-and-value text that sharing builds
                                        // onto the clipboard, and setClipboard also shows it in a
                                        // long toast.
                                        setClipboard(context, stringBuffer.toString());
                                        try {
                                            // A Handler created here posts to the looper of the
                                            // current thread, which in a click handler is the main
                                            // thread. After 500 ms it restores black text, with
                                            // blue for the phone.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tvCountryID.setTextColor(black);
                                                    tvName.setTextColor(black);
                                                    tvNameNative.setTextColor(black);
                                                    tvPhone.setTextColor(blue);
                                                    tvContinent.setTextColor(black);
                                                    tvCapital.setTextColor(black);
                                                    tvCurrency.setTextColor(black);
                                                    tvLanguages.setTextColor(black);
                                                }
                                            }, 500);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                // The dialog is shown only after all its views are filled and
                                // their listeners set.
                                mDesignAnimatedDialog.show();
                    }
                }
            });
        }


        /**
         * Applies color2 to every view in the array and always returns true; index does not affect
         * the result.
         */
        public boolean setTextColors(TextView[] tv, int index, int color2) {
            for (TextView textView : tv) {
                textView.setTextColor(color2);
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ib_share) {
                MainActivity.showToast(context,"Hola",Toast.LENGTH_LONG,Toast.LENGTH_LONG);
            }
        }

        /**
         * Strips double quotes from each code and looks it up in the adapter's static map, adding
         * one line per code. For example, a list holding "en" and fr looks up en and fr and gives
         * their two names, each followed by a newline. A code missing from the map adds the text
         * null on its line. An empty list or a null map gives empty text.
         */
        public StringBuilder getLanguages(String[] languagesList) {
            StringBuilder stringBuffer = new StringBuilder();
            if (languagesList.length > 0 && mapLanguages != null) {

                for (String language : languagesList) {
                    String nativeName = mapLanguages.get(language.replaceAll("\"", ""));
                    stringBuffer.append(nativeName + "\n");
                }
            } else {
                stringBuffer.append("");
            }
            return stringBuffer;
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_name_native) {
                MainActivity.showToast(context, "Hey", Toast.LENGTH_LONG, Toast.LENGTH_LONG);
            }
            return false;

        }

        /**
         * Sets initialColor at once and finalColor 500 ms later on the current thread's looper.
         * Note that the final colour comes first in the parameter list, so callers pass black then
         * white to flash white and return to black.
         */
        public void transitionColor(TextView tv, int finalColor, int initialColor) {
            tv.setTextColor(initialColor);
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv.setTextColor(finalColor);
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Below Honeycomb the older text ClipboardManager takes the plain string; from Honeycomb
         * on, a ClipData labelled Copied Text is set as the primary clip. In both cases a long
         * toast then shows the copied-text message followed by the text.
         */
        public static void setClipboard(Context context, String text) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData
                        .newPlainText("Copied Text", text);
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(context, context.getResources().getString(R.string.msg_text_copied) + " \n" + text,
                    Toast.LENGTH_LONG).show();
        }

        public void copy(){

        }

        /**
         * When an entry is bound, opens a share chooser with an empty subject and a fixed text
         * through shareURLShorter; with no entry it does nothing.
         */
        public void share(){
            if(dataset != null){
                shareURLShorter("","Hola");
            }
        }

        /**
         * Reached from onRewardedVideoCompleted, so it builds the dialog for whichever entry this
         * holder had bound when its ad finished. It inflates the custom view with the holder's
         * stored context, which can be null if the adapter's weak reference was cleared when the
         * holder was created.
         */
        public void showDialog() {
            if (sharedpreferences == null) {
                sharedpreferences = context.getSharedPreferences("myCredentials", Context.MODE_PRIVATE);
            }


            if (onShowInfo instanceof MainActivity) {
                onShowInfo.setOnShow(true);
            }

            mDesignAnimatedDialog = NiftyDialogBuilder.getInstance(page);
            Log.d("RecyclerView", "onClick：" + getAdapterPosition());
            // Same effect choice as the tap path: random only when action_random_effect is stored
            // as true.
            Effectstype effectType = getEffectstype(sharedpreferences != null && sharedpreferences.getBoolean("action_random_effect", false));
            mDesignAnimatedDialog
                    .withTitle(dataset.getName() + " ")
                    .withDialogColor("#ff4040")
                    .withButton2Text(context.getString(R.string.lbl_done))
                    .withDuration(700)

                    .withEffect(effectType)
                    .setButton2Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDesignAnimatedDialog.dismiss();
                        }
                    })
                    .setCustomView(R.layout.item_info_detail, context);

            final int white = context.getResources().getColor(R.color.white_color);
            final int black = context.getResources().getColor(R.color.black_color);
            final int blue = context.getResources().getColor(R.color.blue_color);

            final TextView tvTittleID = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_id);
            final TextView tvCountryID = mDesignAnimatedDialog.findViewById(R.id.tv_id);
            final TextView tvTittleName = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_name);
            final TextView tvName = mDesignAnimatedDialog.findViewById(R.id.tv_name);
            final TextView tvTittleNameNative = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_name_native);
            final TextView tvNameNative = mDesignAnimatedDialog.findViewById(R.id.tv_name_native);
            final TextView tvTittlePhone = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_phone);
            final TextView tvPhone = mDesignAnimatedDialog.findViewById(R.id.tv_phone);
            final TextView tvTittleContinent = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_continent);
            final TextView tvContinent = mDesignAnimatedDialog.findViewById(R.id.tv_continent);
            final TextView tvTittleCapital = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_capital);
            final TextView tvCapital = mDesignAnimatedDialog.findViewById(R.id.tv_capital);
            final TextView tvTittleCurrency = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_currency);
            final TextView tvCurrency = mDesignAnimatedDialog.findViewById(R.id.tv_currency);
            final TextView tvTittleLanguages = mDesignAnimatedDialog.findViewById(R.id.tv_tittle_languages);
            final TextView tvLanguages = mDesignAnimatedDialog.findViewById(R.id.tv_languages);


            tvCountryID.setText(dataset.getId());
            tvName.setText(dataset.getName());
            tvNameNative.setText(dataset.getNameLanguageNative());
            // Same comma-to-line conversion as on tap, so the dial handler below again uses only
            // the first number.
            tvPhone.setText("+" + dataset.getPhone().replace(",", "\n+"));
            tvContinent.setText(dataset.getContinent());
            tvCapital.setText(dataset.getCapital());
            tvCurrency.setText(dataset.getCurrency().replace(",", ", "));

            if (!Arrays.toString(dataset.getLanguages()).isEmpty()) {
                tvLanguages.setText(getLanguages(dataset.getLanguages()));
            }

            tvCountryID.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setClipboard(context, tvCountryID.getText().toString());
                    transitionColor(tvCountryID, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                    return false;
                }
            });
            tvName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setClipboard(context, tvName.getText().toString());
                    transitionColor(tvName, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                    return false;
                }
            });
            tvNameNative.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setClipboard(context, tvNameNative.getText().toString());
                    transitionColor(tvNameNative, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                    return false;
                }
            });
            tvPhone.setClickable(true);
            tvPhone.setMovementMethod(LinkMovementMethod.getInstance());
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The dial URI uses only the text before the first newline, so with several
                    // numbers only the first is dialled.
                    intent.setData(Uri.parse("tel:" + tvPhone.getText().toString().split("\n")[0]));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(intent);
                }
            });
            tvPhone.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setClipboard(context, tvPhone.getText().toString());
                    transitionColor(tvPhone, context.getResources().getColor(R.color.blue_color), context.getResources().getColor(R.color.white_color));
                    return false;
                }
            });
            tvContinent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setClipboard(context, tvContinent.getText().toString());
                    transitionColor(tvContinent, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                    return false;
                }
            });
            tvCapital.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setClipboard(context, tvCapital.getText().toString());
                    transitionColor(tvCapital, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                    return false;
                }
            });

            tvCurrency.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setClipboard(context, tvCurrency.getText().toString());
                    transitionColor(tvCurrency, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                    return false;
                }
            });
            tvLanguages.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setClipboard(context, tvLanguages.getText().toString());
                    transitionColor(tvLanguages, context.getResources().getColor(R.color.black_color), context.getResources().getColor(R.color.white_color));
                    return false;
                }
            });

            // Share and copy are wired exactly as in the tap path, so both paths produce the same
            // text.
            final ImageButton ibShare = mDesignAnimatedDialog.findViewById(R.id.ib_share);
            final ImageButton ibCopy = mDesignAnimatedDialog.findViewById(R.id.ib_copy);

            ibShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer stringBuffer = new StringBuffer()
                            .append(tvTittleID.getText().toString() + "\n").append(tvCountryID.getText().toString() + "\n\n")
                            .append(tvTittleName.getText().toString() + "\n").append(tvName.getText().toString() + "\n\n")
                            .append(tvTittleNameNative.getText().toString() + "\n").append(tvNameNative.getText().toString() + "\n\n")
                            .append(tvTittlePhone.getText().toString() + "\n").append(tvPhone.getText().toString() + "\n\n")
                            .append(tvTittleContinent.getText().toString() + "\n").append(tvContinent.getText().toString() + "\n\n")
                            .append(tvTittleCapital.getText().toString() + "\n").append(tvCapital.getText().toString() + "\n\n")
                            .append(tvTittleCurrency.getText().toString() + "\n").append(tvCurrency.getText().toString() + "\n\n")
                            .append(tvTittleLanguages.getText().toString() + "\n").append("" + tvLanguages.getText().toString());

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");

                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, tvNameNative.getText().toString() + " " + context.getString(R.string.lbl_share_subject));
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, stringBuffer.toString());
                    Intent intent = Intent.createChooser(sharingIntent, context.getString(R.string.lbl_share));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(intent);
                }
            });

            ibCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tvCountryID.setTextColor(white);
                    tvName.setTextColor(white);
                    tvNameNative.setTextColor(white);
                    tvPhone.setTextColor(white);
                    tvContinent.setTextColor(white);
                    tvCapital.setTextColor(white);
                    tvCurrency.setTextColor(white);
                    tvLanguages.setTextColor(white);

                    StringBuffer stringBuffer = new StringBuffer()
                            .append(tvTittleID.getText().toString() + "\n").append(tvCountryID.getText().toString() + "\n\n")
                            .append(tvTittleName.getText().toString() + "\n").append(tvName.getText().toString() + "\n\n")
                            .append(tvTittleNameNative.getText().toString() + "\n").append(tvNameNative.getText().toString() + "\n\n")
                            .append(tvTittlePhone.getText().toString() + "\n").append(tvPhone.getText().toString() + "\n\n")
                            .append(tvTittleContinent.getText().toString() + "\n").append(tvContinent.getText().toString() + "\n\n")
                            .append(tvTittleCapital.getText().toString() + "\n").append(tvCapital.getText().toString() + "\n\n")
                            .append(tvTittleCurrency.getText().toString() + "\n").append(tvCurrency.getText().toString() + "\n\n")
                            .append(tvTittleLanguages.getText().toString() + "\n").append("" + tvLanguages.getText().toString());

                    setClipboard(context, stringBuffer.toString());
                    try {
                        // Restores the normal colours 500 ms after the copy, with the phone
                        // returning to blue.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvCountryID.setTextColor(black);
                                tvName.setTextColor(black);
                                tvNameNative.setTextColor(black);
                                tvPhone.setTextColor(blue);
                                tvContinent.setTextColor(black);
                                tvCapital.setTextColor(black);
                                tvCurrency.setTextColor(black);
                                tvLanguages.setTextColor(black);
                            }
                        }, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mDesignAnimatedDialog.show();
        }

        /**
         * Puts url in the subject and imgURL in the body, then starts a chooser titled Share from
         * the holder's context; both intents carry the new-task flag because that context may not
         * be an activity.
         */
        public void shareURLShorter(String url, String imgURL) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, url);
            intent.putExtra(Intent.EXTRA_TEXT, imgURL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /**
         * This callback and the other ad callbacks below, except completion, are empty, so loading
         * failures, closing and rewards change nothing in this holder.
         */
        @Override
        public void onRewarded(RewardItem rewardItem) {

        }

        @Override
        public void onRewardedVideoAdLoaded() {

        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {

        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {

        }

        /**
         * The holder that last set itself as listener, usually the tapped one, receives this and
         * opens its dialog.
         */
        @Override
        public void onRewardedVideoCompleted() {
            showDialog();
        }
    }

    //View Holder class for holding each TextView
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        /**
         * The row's only view, which is also the itemView passed to the superclass.
         */
        public TextView mTextView;
        ItemClickListener itemClickListener;

        /**
         * The holder registers itself as the item's click listener.
         */
        public ViewHolder(TextView tv) {
            super(tv);
            mTextView = tv;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            //Whenever view is clicked
            //Use the listener and pass the view (TextView)
            //and get the position
            itemClickListener.onItemClick(v,getLayoutPosition());
        }

        /**
         * Must be called before the first tap, since onClick calls the listener without a null
         * check and passes getLayoutPosition as the position.
         */
        public void setItemClickListener(ItemClickListener clickListener) {
            this.itemClickListener = clickListener;
        }
    }
}
