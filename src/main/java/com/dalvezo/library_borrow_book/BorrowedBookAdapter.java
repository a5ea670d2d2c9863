/*
 * Binds each book map in the activity's borrowedItems to a recycled row showing title, renewal
 * state, borrowed date, return date and a checkbox. Building the adapter resets the activity's
 * checkedStates to false for every index, and a checkbox click toggles its own index through
 * CheckBoxClickListener. The view holder is written to the activity's viewHolder field on every
 * bind. Rows that are fully renewed or overdue hide the checkbox, and an overdue row also sets the
 * activity's renewStatus to "no", which stops RenewClickListener from renewing.
 */
package com.dalvezo.library_borrow_book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalvezo.zshd.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
  图书续借适配器
 */
class BorrowedBookAdapter extends BaseAdapter {
    final borrow_book_activity activity;
    Context context;
    LayoutInflater inflater;
    int pageSize;
    List items;

    public BorrowedBookAdapter(borrow_book_activity borrow_book_activity, Context context, List list) {
        this.activity = borrow_book_activity;
        // The page size is clamped to the item count, so 10 with 3 items becomes 3.
        this.pageSize = borrow_book_activity.pageSize;
        this.context = context;
        this.items = list;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        if (this.pageSize > this.items.size()) {
            this.pageSize = this.items.size();
        }
        // A fresh map is created each time, so any earlier ticks are lost when a new adapter is
        // built. Keys 0 to size-1 are Integer positions, which the listeners unbox as Boolean.
        this.activity.checkedStates = new HashMap();
        for (int i = 0; i < list.size(); i++) {
            this.activity.checkedStates.put(i, false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates its views and caches them in a holder tag, and a recycled row reuses
        // that holder.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.book_borrowed_list_view, null);
            this.activity.viewHolder = new BorrowedViewHolder(activity);
            this.activity.viewHolder.titleView = (TextView) convertView.findViewById(R.id.borrowed_title);
            this.activity.viewHolder.stateLabel = (TextView) convertView.findViewById(R.id.borrowed_state_text);
            this.activity.viewHolder.stateView = (TextView) convertView.findViewById(R.id.borrowed_state);
            this.activity.viewHolder.borrowedDateLabel = (TextView) convertView.findViewById(R.id.borrowed_date_text);
            this.activity.viewHolder.borrowedDateView = (TextView) convertView.findViewById(R.id.borrowed_date);
            this.activity.viewHolder.returnDateLabel = (TextView) convertView.findViewById(R.id.return_date_text);
            this.activity.viewHolder.returnDateView = (TextView) convertView.findViewById(R.id.return_date);
            this.activity.viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBoxEdit);
            convertView.setTag(this.activity.viewHolder);
        } else {
            this.activity.viewHolder = (BorrowedViewHolder) convertView.getTag();
        }
        // Rows are read from the activity's borrowedItems, which is the same list that
        // LoadBorrowedBooksTask passes in as items.
        this.activity.viewHolder.titleView.setText(((Map) this.activity.borrowedItems.get(position)).get("bookname").toString());
        this.activity.viewHolder.stateLabel.setText("续借状况：");
        this.activity.viewHolder.stateView.setText(((Map) this.activity.borrowedItems.get(position)).get("borrowedstate").toString());
        this.activity.viewHolder.borrowedDateLabel.setText("借出日期：");
        this.activity.viewHolder.borrowedDateView.setText(((Map) this.activity.borrowedItems.get(position)).get("borrowedtime").toString());
        this.activity.viewHolder.returnDateLabel.setText("应还日期：");
        this.activity.viewHolder.returnDateView.setText(((Map) this.activity.borrowedItems.get(position)).get("returndate").toString());
        // 图书已续满/已超期则设置checkbox不可见
        if (this.activity.viewHolder.stateView.getText().equals("已续满") || this.activity.viewHolder.stateView.getText().equals("已超期")) {
            this.activity.viewHolder.checkBox.setVisibility(View.GONE);
            if (this.activity.viewHolder.stateView.getText().equals("已超期")) {
                // The flag is set only when an overdue row is actually drawn, so an overdue row
                // that never scrolls into view does not set it.
                this.activity.renewStatus = "no";
            }
        } else {
            this.activity.viewHolder.checkBox.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind, so a recycled checkbox toggles the position it
        // now shows.
        this.activity.viewHolder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));
        return convertView;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the book map.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
