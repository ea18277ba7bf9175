/*
 * Shows one review row per EvaluateBean in a RecyclerView, followed by a single footer row. Each
 * row has a name label, a text box whose hint depends on the bean's award flag, a star bar, and a
 * photo grid. The grid is driven by a new CameraAdapter built from the matching inner list of
 * mList. Typed text and star marks are saved by position in stringList and starList, so a recycled
 * holder shows the right values when it is bound again. Row events go to the IOnClickTake listener
 * with the row position, and changeEvaluateData swaps the photo lists and rebinds one row.
 */
package com.pelteza.bba.view.evaluate.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.evaluate.bean.EvaluateBean;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.evaluate.utils.StarBar;
import com.pelteza.bba.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One photo list per review row; index i must line up with evaluateBeanList index i, since
     * binding row i reads mList.get(i).
     */
    private List<List<Photobean>> mList;
    IOnClickTake iOnClickTake;
    /**
     * Holds the CameraAdapter created by the most recent bind, whichever row that was;
     * getCameraAdapter returns it.
     */
    public  CameraAdapter cameraAdapter;
    private List<EvaluateBean> evaluateBeanList;
    private Context mContext;
    private List<Integer> starList;
    private List<String> stringList;
    private List<PictureAndVideoBean> allLocalPhotos;
    /**
     * Row last passed to changeEvaluateData; it stays -1 until the first call.
     */
    private int notifyIndex = -1;

    /**
     * Starts with an empty bean list, so getItemCount is 1 and only the footer is shown; mList and
     * starList are not set by this constructor.
     */
    public EvaluateAdapter(Context context, List<String> stringList) {
        this.mContext = context;
        this.stringList = stringList;
        this.evaluateBeanList = new ArrayList<>();
    }

    public EvaluateAdapter(Context context, List<EvaluateBean> evaluateBeanList, List<List<Photobean>> mList, List<PictureAndVideoBean> allLocalPhotos) {
        this.mContext = context;
        this.evaluateBeanList = evaluateBeanList;
        this.mList = mList;
        this.allLocalPhotos = allLocalPhotos;
        starList = new ArrayList<>();
        stringList = new ArrayList<>();
        // Adds one 0 star mark and one empty string per photo list, so starList and stringList
        // share mList's indexes; e.g. three photo lists give stars [0, 0, 0] and texts ["", "",
        // ""].
        for (List<Photobean> item :
                this.mList) {
            starList.add(0);
            stringList.add("");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        Log.e("viewType", viewType + "   ");

        // Type 0 from getItemViewType means a review row; every other type gets the footer layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.evaluate_item_view, parent, false);
            viewHolder = new EvaluateHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.evaluate_empty_view, parent, false);
            viewHolder = new EmptyHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("getItemViewType", position + "   ");

        // Positions below the bean count are review rows, and the one extra position added by
        // getItemCount is the footer; e.g. with 2 beans, positions 0 and 1 are rows and 2 is the
        // footer.
        if (position < evaluateBeanList.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer binds nothing, so only review rows reach the else branch and its cast to
        // EvaluateHolder.
        if (position == evaluateBeanList.size()) {

        } else {
            EvaluateHolder evaluateHolder = (EvaluateHolder) holder;
            // The listeners below pass rowAward, the flag of the row they were bound for.
            if (evaluateBeanList.get(position).isAwardOrNot()) {
                String notice = mContext.getString(R.string.evaluate_hase_awart);
                Spanned spanned = Html.fromHtml(notice);
                evaluateHolder.ed_input.setHint(spanned);

            } else {
                String notice = mContext.getString(R.string.evaluate_no_awart);
                Spanned spanned = Html.fromHtml(notice);
                evaluateHolder.ed_input.setHint(spanned);

            }
            // The first row shows the divider and both notices. The last row hides the divider and
            // makes the notices invisible, so their space stays, and rows in between keep only the
            // divider. With a single bean, position 0 is also the last row and the first branch
            // wins.
            if (position == 0) {
                evaluateHolder.view_line.setVisibility(View.VISIBLE);
                evaluateHolder.tv_notice.setVisibility(View.VISIBLE);
                evaluateHolder.tv_notice1.setVisibility(View.VISIBLE);
            } else if (position == evaluateBeanList.size() - 1) {
                evaluateHolder.view_line.setVisibility(View.GONE);
                evaluateHolder.tv_notice.setVisibility(View.INVISIBLE);
                evaluateHolder.tv_notice1.setVisibility(View.INVISIBLE);
            } else {
                evaluateHolder.view_line.setVisibility(View.VISIBLE);
                evaluateHolder.tv_notice.setVisibility(View.INVISIBLE);
                evaluateHolder.tv_notice1.setVisibility(View.INVISIBLE);
            }
            final boolean rowAward = evaluateBeanList.get(position).isAwardOrNot();
            // Each bind builds a new CameraAdapter for this row's photo list; the local copy lets
            // the listeners below keep using this row's adapter after a later bind overwrites the
            // cameraAdapter field.
            final CameraAdapter rowCameraAdapter = new CameraAdapter(mList.get(position), mContext, allLocalPhotos);
            cameraAdapter = rowCameraAdapter;
            // The grid's camera, delete and preview clicks are forwarded with the row position
            // fixed at bind time, and do nothing while no IOnClickTake is set.
            evaluateHolder.gv_view.setAdapter(cameraAdapter);
            ((CameraAdapter) evaluateHolder.gv_view.getAdapter()).setiOnItemCameraClick(new CameraAdapter.IOnItemCameraClick() {
                @Override
                public void iOnItemCameraClick() {
                    if (iOnClickTake != null) {
                        iOnClickTake.iOnClickTakePhoto(position, rowCameraAdapter, evaluateHolder.gv_view, iOnClickTake, evaluateHolder.ed_input,rowAward);
                    }
                }

                @Override
                public void iOnItemDeleteClick(int index) {
                    if (iOnClickTake != null) {
                        iOnClickTake.iOnClickDelete(position, index);
                    }
                }

                @Override
                public void iOnItemLookClick(int index, List<Photobean> photobeanList, int curren) {
                    if (iOnClickTake != null) {
                        iOnClickTake.iOnItemLookClick(index, evaluateHolder.gv_view, position, photobeanList, curren);
                    }
                }
            });
            // A tap on the text box reports an empty string as the text, while the watcher below
            // reports the typed text.
            evaluateHolder.ed_input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("adapteClick", position + "  ");
                    if (iOnClickTake != null) {
                        iOnClickTake.iOnClickEdit(position, rowCameraAdapter, evaluateHolder.ed_input, evaluateHolder.gv_view, iOnClickTake, "",rowAward);
                    }
                }
            });
            evaluateHolder.ed_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {

                    Log.e("adapteClickFouce", position + "  " + b);
                    // Only gaining focus is reported; losing focus is ignored.
                    if (b) {
                        if (iOnClickTake != null) {
                            iOnClickTake.iOnEditFouce(position);
                        }
                    }
                }
            });
            // The bean name is wrapped in corner brackets, e.g. Wash becomes 「Wash」.
            evaluateHolder.tv_service_name.setText("「" + evaluateBeanList.get(position).getName() + "」");
            // A recycled holder still carries the watcher of the row it showed before. Removing it
            // first stops the setText below from writing this row's text into that row's
            // stringList slot and reporting it under the old position.
            if (evaluateHolder.ed_input.getTag() != null && evaluateHolder.ed_input.getTag() instanceof TextWatcher) {
                evaluateHolder.ed_input.removeTextChangedListener((TextWatcher) evaluateHolder.ed_input.getTag());
            }
            // Restores the text saved for this position and puts the cursor at its end.
            evaluateHolder.ed_input.setText(stringList.get(position));
            evaluateHolder.ed_input.setSelection(evaluateHolder.ed_input.getText().toString().length());
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Saving the text here is what lets a later rebind restore it; the listener
                    // then gets the full current text.
                    stringList.set(position, s.toString());
                    iOnClickTake.iOnClickEdit(position, rowCameraAdapter, evaluateHolder.ed_input, evaluateHolder.gv_view, iOnClickTake, s.toString(),rowAward);

                }
            };
            evaluateHolder.ed_input.addTextChangedListener(textWatcher);
            // The watcher is kept in the tag so the next bind of this holder can find and remove
            // it.
            evaluateHolder.ed_input.setTag(textWatcher);   //设置Tag
            // Restores the mark saved for this position.
            evaluateHolder.rs_view.setStarMark(starList.get(position));
            evaluateHolder.rs_view.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    // The mark is cut to an int before it is saved and reported, e.g. 3.5 becomes
                    // 3.
                    starList.set(position, (int) mark);
                    Log.e("getRat", mark + "");
                    if (iOnClickTake != null) {
                        iOnClickTake.iOnClickStarBar(position, (int) mark, evaluateHolder.rs_view,rowAward);
                    }
                }
            });
        }

    }



    /**
     * Returns the adapter's own list, not a copy, holding the text typed for each row by position.
     */
    public List<String> getStringList() {
        return stringList;
    }

    @Override
    public int getItemCount() {
        // One more than the bean count, for the footer row.
        return evaluateBeanList.size() + 1;
    }


    public void setiOnClickTake(IOnClickTake iOnClickTake) {
        this.iOnClickTake = iOnClickTake;
    }

    /**
     * Holds the views of one review row, looked up once when the row is created.
     */
    class EvaluateHolder extends RecyclerView.ViewHolder {
        TextView tv_notice, tv_notice1, tv_service_name;
        View view_line;
        StarBar rs_view;
        EditText ed_input;
        MyGridView gv_view;

        public EvaluateHolder(View view) {
            super(view);
            tv_notice = (TextView) view.findViewById(R.id.tv_notice);
            tv_notice1 = (TextView) view.findViewById(R.id.tv_notice1);
            tv_service_name = (TextView) view.findViewById(R.id.tv_service_name);
            rs_view = (StarBar) view.findViewById(R.id.rs_view);
            ed_input = (EditText) view.findViewById(R.id.ed_input);
            gv_view = (MyGridView) view.findViewById(R.id.gv_view);
            view_line = view.findViewById(R.id.view_line);

        }
    }

    /**
     * Footer holder; it binds no views.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View view) {
            super(view);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever its position does.
        return position;
    }

    /**
     * Replaces every row's photo list but rebinds only row index, which builds a new CameraAdapter
     * from mList.get(index). starList and stringList are not resized, so the new list must keep
     * one entry per row at the same indexes.
     */
    public void changeEvaluateData(int index, List<List<Photobean>> mList) {
        this.mList = mList;
        this.notifyIndex = index;
        notifyItemChanged(this.notifyIndex);

    }

    /**
     * Every callback gets the row index. The photo, edit and star callbacks also carry that row's
     * views, adapter and award flag, so the handler can act on the row directly.
     */
    public interface IOnClickTake {
        void iOnClickTakePhoto(int index, CameraAdapter cameraAdapter, MyGridView myGridView, IOnClickTake iOnClickTake, EditText editText,   boolean awardOrNot);

        void iOnClickDelete(int index, int currentIndex);

        void iOnClickEdit(int index, CameraAdapter cameraAdapter, EditText editText, MyGridView myGridView, IOnClickTake iOnClickTake, String s,  boolean awardOrNot);

        void iOnClickStarBar(int index, int mark, StarBar starBar, boolean awardOrNot);

        void iOnEditFouce(int index);

        void iOnItemLookClick(int index, MyGridView gridView, int position, List<Photobean> mList, int current);
    }

    /**
     * Returns the adapter from the latest bind, which need not belong to the row the caller has in
     * mind.
     */
    public CameraAdapter getCameraAdapter() {
        return cameraAdapter;
    }

}
