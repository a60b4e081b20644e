/*
 * Shows types as radio rows and keeps at most one selected. On the first getView, fixItems marks
 * only the types whose id equals the starting selectedId. selectItem then tracks the selection
 * through the items' flags, selectedPosition and selectedElement. Checking a row unchecks the
 * previous one, records the new one, calls onSelectType and bolds the row. The caller's list is
 * mutated.
 */
package com.sellaza.sellaza.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;

import rx.functions.Action1;

public class TypeEditorAdapter extends BaseAdapter {
  private ArrayList<Type> items = new ArrayList<Type>();
  private Context context;

  /**
   * The starting selection, read only by fixItems.
   */
  private int selectedId;
  private boolean fixed;

  private RadioButton selectedElement;
  /**
   * A value of -1 means no row has been recorded as selected yet, so there is nothing to uncheck.
   */
  private int selectedPosition = -1;

  private Action1<Type> onSelectType;

  public TypeEditorAdapter(Context context, ArrayList<Type> items, int selectedId) {
    this.context = context;
    this.items = items;
    this.selectedId = selectedId;
    this.fixed = false;
  }

  @Override
  public int getCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public Type getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    // Ids follow each type's own id rather than its position.
    return getItem(i).id;
  }

  @Override
  public View getView(int pos, View convert, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convert != null) {
      viewHolder = (ViewHolder) convert.getTag();
    } else {
      convert = LayoutInflater.from(context).inflate(R.layout.component_type_editor_item, parent, false);
      viewHolder = new ViewHolder(convert);
      convert.setTag(viewHolder);
    }

    if (!fixed) {
      // fixItems runs once, on the first getView, and overwrites any selected flags the caller set
      // before then. Later flag changes are kept.
      fixItems();
    }

    Type item = items.get(pos);
    viewHolder.item.setText(item.value.toUpperCase().trim());
    
    // For a selected item, this records the row and calls onSelectType. onTypeSelected must
    // therefore be called before the list is first drawn. Any other row gets the normal typeface
    // back, as a recycled row may have been the bold one.
    viewHolder.item.setOnCheckedChangeListener(null);
    selectItem(viewHolder, item, pos, item.selected);
    viewHolder.item.setChecked(item.selected);
    viewHolder.item.setOnCheckedChangeListener((buttonView, isChecked) -> {
      selectItem(viewHolder, item, pos, isChecked);
    });

    return convert;
  }

  private void fixItems() {
    for (Type item : items) {
      // With selectedId 3, only types with id 3 get selected = true. With no match, every flag is
      // false.
      item.selected = (item.id == selectedId);
    }
    fixed = true;
  }

  private void selectItem(ViewHolder viewHolder, Type item, int pos, boolean isChecked) {
    if (isChecked) {
      // Unchecking the previous button fires its listener with false, which only resets that row's
      // typeface.
      if (selectedPosition != -1) {
        items.get(selectedPosition).selected = false;
        selectedElement.setChecked(false);
      }
      item.selected = true;
      // The row is recorded before the callback runs, so the callback already sees the new
      // selection state.
      selectedElement = viewHolder.item;
      selectedPosition = pos;
      onSelectType.call(item);
      viewHolder.item.setTypeface(viewHolder.item.getTypeface(), Typeface.BOLD);
    } else {
      // Unchecking keeps item.selected as it is. The flag is cleared only when another row is
      // checked.
      viewHolder.item.setTypeface(Typeface.create(viewHolder.item.getTypeface(), Typeface.NORMAL));
    }
  }

  public void onTypeSelected(Action1<Type> action1) {
    this.onSelectType = action1;
  }

  static class ViewHolder {
    @BindView(R.id.item) RadioButton item;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
