/*
 * Shows work orders in a RecyclerView, and each row nests a second list of that order's services.
 * initView picks one of two modes from the intent: a single request for one receive order with
 * paging off, or page-by-page requests driven by a scroll listener. The presenter answers through
 * requestListSuccess or requestFail. loading, page and hasMore are shared between those callbacks
 * and the scroll listener: they let scrolling start only one request at a time and let a failed
 * page advance be undone.
 */
package com.pelteza.bba.view.recordlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.bean.TaskListBean;
import com.pelteza.bba.contract.TaskListContract;
import com.pelteza.bba.presenter.main.TaskListPresenter;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.recordetail.adapter.WorkAlreadyTaskAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Work orders (service records). With the extra "receiceId" it lists the work orders of that
 * receive order; otherwise it pages through all of the user's work orders, PAGE_SIZE at a time,
 * loading the next page when the list is scrolled to its end. Each order shows its services;
 * a service row opens WorkDetailActivity.
 */
public class TaskListActivity extends BaseActivity<TaskListPresenter> implements TaskListContract.View {

    /**
     * Requested page size; a returned page shorter than this also ends paging.
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerView rv_task_list;
    private TextView tv_task_empty;

    /**
     * The same list is handed to TaskAdapter, so appending here and notifying shows new rows
     * without building a new adapter.
     */
    private List<TaskListBean.ListBean> taskList = new ArrayList<>();
    private TaskAdapter taskAdapter;
    private String receiceId;
    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;
    /**
     * True from the start of a request until its success or failure callback; while it is set,
     * scrolling cannot request another page.
     */
    private boolean loading;
    /**
     * Cleared in receive-order mode and after a short or missing page.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        findViewById(R.id.iv_task_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_task_empty = findViewById(R.id.tv_task_empty);
        rv_task_list = findViewById(R.id.rv_task_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_task_list.setLayoutManager(layoutManager);
        taskAdapter = new TaskAdapter(this, taskList);
        rv_task_list.setAdapter(taskAdapter);

        receiceId = getIntent().getStringExtra("receiceId");
        viewProxy.showLoading();
        loading = true;
        // Receive-order mode: with hasMore false and no scroll listener there is only one request.
        // Integer.parseInt throws NumberFormatException if the id is not numeric.
        if (receiceId != null) {
            hasMore = false;
            mPresenter.checkListVideo(Integer.parseInt(receiceId));
        } else {
            mPresenter.checkList(page, PAGE_SIZE);
            rv_task_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Fires once the last loaded row is visible; with 10 rows loaded that is
                    // position 9. The loading check stops further scroll events from requesting
                    // the same next page again.
                    if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() == taskList.size() - 1) {
                        loading = true;
                        // Advanced before the request, so requestFail can step it back.
                        page++;
                        mPresenter.checkList(page, PAGE_SIZE);
                    }
                }
            });
        }
    }

    @Override
    public void requestListSuccess(TaskListBean bean) {
        viewProxy.hideLoading();
        loading = false;
        // A null bean and a null list are handled the same way: nothing is added and paging stops.
        List<TaskListBean.ListBean> list = bean == null ? null : bean.getList();
        if (list != null) {
            taskList.addAll(list);
            taskAdapter.notifyDataSetChanged();
        }
        // A short page is the last one.
        if (list == null || list.size() < PAGE_SIZE) {
            // With PAGE_SIZE 10, a page of 7 ends paging; a full page of 10 keeps it on, so one
            // more request may come back empty.
            hasMore = false;
        }
        // Decided from the whole accumulated list, so an empty later page does not show the empty
        // text once rows exist.
        tv_task_empty.setVisibility(taskList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestFail(String msg) {
        viewProxy.hideLoading();
        // Steps back only after a failed scroll-triggered request, so the next scroll retries the
        // same page. page stays at 1 or more, because the first page is never decremented.
        if (loading && page > 1) {
            page--;
        }
        loading = false;
    }

    /**
     * Left empty; this screen does not use detail responses.
     */
    @Override
    public void requestDetailSuccess(TaskDetailUpdateBean bean) {
    }

    /**
     * One row per work order: its time and its services (WorkAlreadyTaskAdapter, style "list").
     */
    static class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskHolder> {

        private Context mContext;
        private List<TaskListBean.ListBean> list;

        TaskAdapter(Context context, List<TaskListBean.ListBean> list) {
            this.mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public TaskHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_list, viewGroup, false);
            return new TaskHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
            TaskListBean.ListBean bean = list.get(position);
            holder.tv_task_time.setText(bean.getCreateTime());
            List<TaskListBean.ListBean.ServiceAndStaffListBean> services = bean.getServiceAndStaffList();
            // A new WorkAlreadyTaskAdapter on every bind, given an empty list when services is
            // null, so the inner list always has an adapter. The order's receive base id is passed
            // along with the services.
            holder.rv_task_service.setAdapter(new WorkAlreadyTaskAdapter(mContext,
                    services == null ? new ArrayList<TaskListBean.ListBean.ServiceAndStaffListBean>() : services,
                    "list", bean.getReceiveBaseId()));
        }

        @Override
        public int getItemCount() {
            // No null check is needed: this is the activity's taskList, which is created with the
            // activity.
            return list.size();
        }

        class TaskHolder extends RecyclerView.ViewHolder {

            TextView tv_task_time;
            RecyclerView rv_task_service;

            TaskHolder(@NonNull View itemView) {
                super(itemView);
                tv_task_time = itemView.findViewById(R.id.tv_task_time);
                rv_task_service = itemView.findViewById(R.id.rv_task_service);
                // The layout manager is set once per holder, so rebinding only swaps the inner
                // adapter.
                rv_task_service.setLayoutManager(new LinearLayoutManager(mContext));
            }
        }
    }
}
