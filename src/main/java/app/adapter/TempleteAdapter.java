/*
 * Shows a list of TempleteItem entries with several view types, each type number mapped to a
 * layout. For types 1, 2, 4, 5 and 6, convert builds a fresh mini view for that type and places it
 * inside the item_templete_content frame. Types 0, 3 and 7 use the default layout and get no
 * binding. Every mini view is switched to a function-disabled mode before it receives its item.
 * The CpaState callback given to the constructor is handed only to the answer and submit views.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.bean.TempleteItem;

import app.cpa.templete.CpaAnswerMiniView;
import app.cpa.templete.CpaEqcodeMiniView;
import app.cpa.templete.ImageMiniTempleteView;
import app.cpa.templete.InCodeMiniTempleteView;
import app.cpa.templete.SubmitMiniTempleteView;
import app.cpa.web.CpaState;
import app.mvp.adapter.BaseListAdapter;
import app.mvp.adapter.BaseViewHolder;

import java.util.List;

public class TempleteAdapter extends BaseListAdapter<TempleteItem,BaseViewHolder> {
    /**
     * The callback is set only on the answer and submit mini views. The other three types never
     * receive it.
     */
    public final CpaState callback;

    public TempleteAdapter(List<TempleteItem> data,CpaState callback) {
        super(data);
        this.callback=callback;
        // Types 0, 3 and 7 share the default layout. Types 1, 2, 4, 5 and 6 use the layout that
        // holds the content frame the add…View methods look up.
        addItemType(0,R.layout.recycler_default_item);
        addItemType(1,R.layout.recycler_templete_content);
        addItemType(2,R.layout.recycler_templete_content);
        addItemType(3,R.layout.recycler_default_item);
        addItemType(4,R.layout.recycler_templete_content);
        addItemType(5,R.layout.recycler_templete_content);
        addItemType(6,R.layout.recycler_templete_content);
        addItemType(7,R.layout.recycler_default_item);
    }

    @Override
    public void convert(final BaseViewHolder holder,final TempleteItem item) {
        if (item==null){
            return;
        }
        // Types 0, 3 and 7, and any type not listed, fall through with no work done.
        switch (item.getItemType()){
            case 2:
                addAnswerView(holder,item);
                break;
            case 1:
                addEqcodeView(holder,item);
                break;
            case 4:
                addSubmitView(holder,item);
                break;
            case 5:
                addInCodeView(holder,item);
                break;
            case 6:
                addImageView(holder,item);
                break;
        }
    }

    /**
     * Like each builder below, this clears the frame first, so a recycled holder holds exactly one
     * mini view. setData runs only after addView, so the view already has its parent and layout
     * params when it gets the item.
     */
    public final void addAnswerView(BaseViewHolder holder,TempleteItem data) {
        FrameLayout parent = holder.getView(R.id.item_templete_content);
        parent.removeAllViews();
        CpaAnswerMiniView view = new CpaAnswerMiniView(parent.getContext());
        view.setFunctionDisabled(true);
        view.setCallback(callback);
        parent.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setData(data);
    }

    /**
     * Unlike the answer and submit builders, this one sets no callback.
     */
    public final void addEqcodeView(BaseViewHolder holder,TempleteItem data) {
        FrameLayout parent = holder.getView(R.id.item_templete_content);
        parent.removeAllViews();
        CpaEqcodeMiniView view = new CpaEqcodeMiniView(parent.getContext());
        view.setFunctionDisabled(true);
        parent.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setData(data);
    }

    /**
     * Follows the same steps as the other builders: clear the frame, create the view, disable
     * functions, add it at full width, then set its data.
     */
    public final void addImageView(BaseViewHolder holder,TempleteItem data) {
        FrameLayout parent = holder.getView(R.id.item_templete_content);
        parent.removeAllViews();
        ImageMiniTempleteView view = new ImageMiniTempleteView(parent.getContext());
        view.setFunctionDisabled(true);
        parent.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setData(data);
    }

    /**
     * Follows the same steps as the image builder. No callback is set.
     */
    public final void addInCodeView(BaseViewHolder holder,TempleteItem data) {
        FrameLayout parent = holder.getView(R.id.item_templete_content);
        parent.removeAllViews();
        InCodeMiniTempleteView view = new InCodeMiniTempleteView(parent.getContext());
        view.setFunctionDisabled(true);
        parent.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setData(data);
    }

    /**
     * Like addAnswerView, this passes the adapter's callback to the view before adding it.
     */
    public final void addSubmitView(BaseViewHolder holder,TempleteItem data) {
        FrameLayout parent = holder.getView(R.id.item_templete_content);
        parent.removeAllViews();
        SubmitMiniTempleteView view = new SubmitMiniTempleteView(parent.getContext());
        view.setFunctionDisabled(true);
        view.setCallback(this.callback);
        parent.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setData(data);
    }
}
