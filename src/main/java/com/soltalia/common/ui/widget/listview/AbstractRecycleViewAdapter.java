/*
 * Shows a data list in a RecyclerView with an optional header view before it and an optional
 * footer view after it, each taking one adapter position. Subclasses create and bind the holders
 * for data items, and the adapter turns adapter positions into data indexes by subtracting one
 * when a header view is set. During binding, each item view's tag is set to its adapter position.
 * The click handler in ViewHolder reads that tag back and passes it to the registered listener.
 * The header is inflated in the constructor, and the footer is inflated whenever a footer holder
 * is created.
 */
package com.soltalia.common.ui.widget.listview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象的adapter
 *
 */
public abstract class AbstractRecycleViewAdapter<D, V extends AbstractRecycleViewAdapter.ViewHolder> extends
        RecyclerView.Adapter<V> {


    /**
     * header类型
     */
    public static final int HEADER = 1;
    /**
     * item类型
     */
    public static final int ITEM = 2;
    /**
     * footer类型
     */
    public static final int FOOTER = 3;

    /**
     * item数据列表
     */
    private List<D> mDataList;

    /**
     * 头部视图
     */
    private View mHeaderView;

    /**
     * 底部视图
     */
    private View mFooterView;



    /**
     * Item holders' click handlers read this field at click time, so clicks are ignored while it
     * is null.
     */
    private OnItemClickListener mOnItemClickListener;



    /**
     * A null list becomes an empty ArrayList, so the other methods never see null. A non-null list
     * is stored by reference, so adding and removing through the adapter changes the caller's
     * list. getHeaderLayoutId runs here, before any subclass constructor body, so an override must
     * not depend on subclass fields.
     */
    public AbstractRecycleViewAdapter(Context context, List<D> data) {

        mDataList = data;
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        }
        if (getHeaderLayoutId() > 0) {
            mHeaderView = LayoutInflater.from(context).inflate(getHeaderLayoutId(), null);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * 头部控件布局文件ID
     *
     * @return id
     */
    public int getHeaderLayoutId() {
        // -1 means there is no layout, and any value above 0 is inflated as a layout.
        // getItemViewType also treats a value above 0 as a header or footer being present.
        return -1;
    }

    /**
     * 尾部控件布局文件ID
     *
     * @return id
     */
    public int getFooterLayoutId() {
        return -1;
    }

    /**
     * 设置头部View
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    /**
     * 设置底部View
     *
     * @param footerView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }



    /**
     * 插入数据
     *
     * @param index
     * @param d
     */
    public void addItem(int index, D d) {
        // index is a data index, and the wrapper shifts it to an adapter position.
        mDataList.add(index, d);
        notifyItemInsertedWrapper(index);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void addDataList(List<D> dataList) {
        if (null != dataList) {
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加头部后，插入item 要刷新头部
     *
     * @param index
     */
    public final void notifyItemInsertedWrapper(int index) {
        if (null == mHeaderView) {
            notifyItemInserted(index);
        } else {
            // With a header, inserting at data index 0 notifies adapter position 1, because
            // position 0 holds the header.
            notifyItemInserted(index + 1);
        }

    }


    /**
     * 根据index获取view类型
     *
     * @param index
     * @return
     */
    @Override
    public int getItemViewType(int index) {

        // Example with a header, a footer and 3 items: position 0 is HEADER, positions 1 to 3 are
        // ITEM, and position 4 (3 + 1) is FOOTER.
        if (index == 0 && (getHeaderLayoutId() > 0 || null != mHeaderView)) {
            return HEADER;
        }
        else if ((getFooterLayoutId() > 0 || null != mFooterView) && index == (mDataList.size() + ((getHeaderLayoutId() > 0 || null != mHeaderView) ? 1 : 0))) {
            return FOOTER;
        }

        return ITEM;
    }

    /**
     * 根据view类型创建view
     *
     * @param parent
     * @param type
     * @return
     */
    @Override
    @NonNull
    public V onCreateViewHolder(@NonNull ViewGroup parent, int type) {

        if (HEADER == type) {
            return (V) new ViewHolder(mHeaderView, HEADER);
        } else if (FOOTER == type) {
            if (getFooterLayoutId() > 0) {
                // The footer layout is inflated again for every footer holder created, replacing
                // the stored footer view.
                mFooterView = LayoutInflater.from(parent.getContext()).inflate(getFooterLayoutId(), null);
            }
            return (V) new ViewHolder(mFooterView, FOOTER);
        }


        // When a header view is set, the type is passed on plus one, so ITEM (2) reaches the
        // subclass as 3.
        return onCreateItemViewHolder(parent, type + ((null == mHeaderView) ? 0 : 1));
    }

    /**
     * 解决添加header/footer之后造成的index计算错乱问题
     *
     * @param parent
     * @param type
     * @return
     */
    public abstract V onCreateItemViewHolder(@NonNull ViewGroup parent, int type);


    /**
     * 绑定viewholder
     *
     * @param holder
     * @param index
     */
    @Override
    public void onBindViewHolder(@NonNull V holder, int index) {
        if (getItemViewType(index) != HEADER && getItemViewType(index) != FOOTER) {
            // The tag holds the adapter position, not the data index. With a header, position 1
            // gets tag 1 and binds data index 0.
            holder.itemView.setTag(index);
            onBindItemViewHolder(holder, index - (((null == mHeaderView) ? 0 : 1)));
        }
    }


    /**
     * 绑定item的holder
     *
     * @param holder
     * @param index
     */
    public abstract void onBindItemViewHolder(@NonNull V holder, int index);


    @Override
    public int getItemCount() {
        // Example: 3 items, a header view and no footer gives 4.
        return mDataList.size() + (null != mHeaderView ? 1 : 0) + ((getFooterLayoutId() > 0 || null != mFooterView) ? 1 : 0);
    }


    /**
     * 移除postion位置的数据
     *
     * @param position
     */
    public void removePostion(int position) {

        // position is a data index with no header shift, and the whole list is refreshed.
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 获取自定义item数据长度
     *
     * @return 数据长度
     */
    public int getCustomItemCount() {
        return mDataList.size();
    }

    //获取某个item数据
    public D getItemObject(int position) {
        // position is a data index, so with a header it is the adapter position minus one.
        return mDataList.get(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            this(itemView, ITEM);
        }

        /**
         * Only holders with a type other than HEADER or FOOTER get a click handler, and it reports
         * the tag set by onBindViewHolder.
         */
        ViewHolder(View itemView, int type) {
            super(itemView);
            if (type != HEADER && type != FOOTER) {
                itemView.setOnClickListener(v -> {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClicked(v, (Integer) v.getTag());
                    }
                });
            }

        }
    }

}
