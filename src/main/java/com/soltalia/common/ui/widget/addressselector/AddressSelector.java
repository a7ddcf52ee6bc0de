/*
 * Walks the user through province, city and district lists in one ListView. show loads a level's
 * items from the provider into mItems and the adapter, and onItemClick stores the pick for
 * mCurrent, clears deeper picks and moves on. The tabs let the user go back to an earlier level.
 * The listener gets all three slots, with unpicked ones null, when the last level of mLevel is
 * picked, when the next level has no items, or when confirm is pressed with at least mRequired
 * picks.
 */
package com.soltalia.common.ui.widget.addressselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltalia.common.R;
import com.soltalia.common.ui.widget.addressselector.model.City;
import com.soltalia.common.ui.widget.addressselector.model.District;
import com.soltalia.common.ui.widget.addressselector.model.LocationBaseModel;
import com.soltalia.common.ui.widget.addressselector.model.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区逐级选择：选完 level 指定的级数（或下一级没有数据）时回调；
 * 至少已选 required 级时也可以点“确定”提前回调，未选的级为 null
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    /**
     * 需要选到第几级
     */
    public enum Level {
        TWO(2), THREE(3);

        /**
         * How many levels must be picked before the selection ends on its own.
         */
        final int count;

        Level(int count) {
            this.count = count;
        }
    }

    private final AddressProvider mProvider = new DefaultAddressProvider();
    private final Level mLevel;
    private final int mRequired;
    private final View mView;
    private final TextView[] mTabs;
    private final ArrayAdapter<String> mAdapter;
    private final List<LocationBaseModel> mItems = new ArrayList<>();
    /* 已选的省、市、区 */
    private final LocationBaseModel[] mSelected = new LocationBaseModel[3];
    private int mCurrent;
    private OnAddressSelectedListener mListener;

    public AddressSelector(Context context, Level level, int required) {
        mLevel = level;
        mRequired = required;
        mView = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        mTabs = new TextView[]{mView.findViewById(R.id.tv_province), mView.findViewById(R.id.tv_city),
                mView.findViewById(R.id.tv_district)};
        for (int i = 0; i < mTabs.length; i++) {
            final int tab = i;
            // Tapping tab i lists level i again; picks at deeper levels stay until a new pick at
            // this level clears them.
            mTabs[i].setOnClickListener(v -> show(tab));
        }
        TextView confirm = mView.findViewById(R.id.tv_confirm);
        // Confirm appears only when fewer levels are required than offered, for example Level.TWO
        // with required 1.
        confirm.setVisibility(required < level.count ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(v -> {
            int chosen = 0;
            // Counts picks from the province on, stopping at the first empty slot; because a pick
            // clears all deeper slots, this equals the number of levels chosen.
            while (chosen < mSelected.length && mSelected[chosen] != null) {
                chosen++;
            }
            if (chosen >= mRequired) {
                notifySelected();
            }
        });
        ListView listView = mView.findViewById(R.id.lv_address);
        mAdapter = new ArrayAdapter<>(context, R.layout.address_selector_item);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        show(0);
    }

    public View getView() {
        return mView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 列出第 level 级（0 省、1 市、2 区）的地址
     */
    private void show(int level) {
        mCurrent = level;
        if (level == 0) {
            mProvider.provideProvinces(this::setItems);
        } else if (level == 1) {
            // Levels 1 and 2 read their parent's pick; their tabs only become visible after that
            // pick, so the slot is set when this runs.
            mProvider.provideCitiesWith(mSelected[0].id, this::setItems);
        } else {
            mProvider.provideDistrictsWith(mSelected[1].id, this::setItems);
        }
        for (int i = 0; i < mTabs.length; i++) {
            // Tabs up to the current level are shown, each with its pick's name or the
            // please-select text.
            mTabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            if (mSelected[i] != null) {
                mTabs[i].setText(mSelected[i].name);
            } else {
                mTabs[i].setText(R.string.address_please_select);
            }
        }
    }

    private <T extends LocationBaseModel> void setItems(List<T> items) {
        mItems.clear();
        // mItems and the adapter are filled in the same order, so a clicked position indexes both.
        mItems.addAll(items);
        mAdapter.clear();
        for (LocationBaseModel item : items) {
            mAdapter.add(item.name);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mSelected[mCurrent] = mItems.get(position);
        // Deeper picks belonged to the old parent, so they are dropped.
        for (int i = mCurrent + 1; i < mSelected.length; i++) {
            mSelected[i] = null;
        }
        // If another level is wanted, its list is loaded. The user keeps choosing when it has
        // items, and the selection ends here otherwise. The emptiness check runs right after show,
        // so it sees the new level only if the provider called setItems before returning.
        if (mCurrent + 1 < mLevel.count) {
            show(mCurrent + 1);
            if (!mItems.isEmpty()) {
                return;
            }
        } else {
            // At the last level no new list is shown, so the tab is given the pick's name here.
            mTabs[mCurrent].setText(mSelected[mCurrent].name);
        }
        notifySelected();
    }

    private void notifySelected() {
        // The fourth argument is always null.
        mListener.onAddressSelected((Province) mSelected[0], (City) mSelected[1], (District) mSelected[2], null);
    }
}
