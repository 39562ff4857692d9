/*
 * Shows a company's construction sites as a list that grows one page at a time. onCreate reads cid
 * and subnumber, builds the list around buildList, and asks for page 1. Each later page is
 * requested when the user stops scrolling at the last row. Requests run a GongdiApi on a new
 * thread and answer through handler, which appends the rows to the same buildList the adapter
 * shows. The progress bar doubles as the in-flight flag, and isLoad stops paging once a short page
 * arrives.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import to8to.find.company.R;
import to8to.find.company.adapter.GongdiAdapter;
import to8to.find.company.api.GongdiApi;
import to8to.find.company.bean.Build;
import to8to.find.company.util.MyToast;
import to8to.find.company.util.ToolUtil;

/**
 * 工地列表界面
 *
 */
public class GongdiActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener{
    private Button btn_right;//拨打电话
    private Button btn_left;//返回上一层
    private ListView lv_gongdi;
    private TextView title_tv;
    private String cid;
    private String subnumber;
    /**
     * Page number of the latest request. It is raised before each further request and lowered
     * again if that request fails.
     */
    private int p = 1;
    /**
     * Cleared once a page returns fewer than 5 rows. After that, reaching the end only shows a
     * no-more-data toast.
     */
    private boolean isLoad = true;
    /**
     * Shared with the adapter, so rows added here show after notifyDataSetChanged().
     */
    private ArrayList<Build> buildList = new ArrayList<Build>();
    private GongdiAdapter cAdapter;
    private ProgressBar progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gongdiactivity);
        cid = getIntent().getExtras().getString("cid");
        subnumber = getIntent().getExtras().getString("subnumber");
        init();
        update();
    }
    
    private void init() {
        title_tv = (TextView)this.findViewById(R.id.title_tv);
        btn_left = (Button)this.findViewById(R.id.btn_left);
        btn_right = (Button)this.findViewById(R.id.btn_right);
        progress = (ProgressBar) this.findViewById(R.id.progress);
        title_tv.setText("工地");
        btn_left.setText("公司详情");
        btn_right.setBackgroundResource(R.drawable.btn_call);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        lv_gongdi = (ListView)this.findViewById(R.id.lv_gongdi);
        cAdapter = new GongdiAdapter(this, buildList, false);
        lv_gongdi.setAdapter(cAdapter);
        lv_gongdi.setOnScrollListener(this);
        
        
        if ("0".equals(subnumber)) {
            btn_right.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_left:
            finish();
            overridePendingTransition(R.anim.push_right_in,
                  R.anim.push_right_out); 
        break;
        case R.id.btn_right:
            ToolUtil.calltelephone("4000000000p" + subnumber, this);
            break;
        }
    }

    /**
     * Left empty: paging is driven only by scroll state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A new page is requested when the scroll state changes while the last row is visible and
        // no page is loading (the progress bar shows from update() until the reply).
        if (view.getLastVisiblePosition() == view.getCount() -1 && progress.getVisibility() != View.VISIBLE) {
            if (isLoad) {
                p++;
                update();
            } else {
                new MyToast(this, "没有更多信息了...");
            }
        }
    }
    
    public void update() {
        // Shown before the thread starts so that onScrollStateChanged will not send a second
        // request for the same page.
        progress.setVisibility(View.VISIBLE);
        new Thread(new GongdiApi(handler, p, cid, "", "")).start();
    }
    /**
     * Every reply hides the progress bar. A null list means the request failed: nothing is added,
     * and p steps back so that the next scroll asks for the failed page again.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
          progress.setVisibility(View.GONE);
          GongdiApi gApi = (GongdiApi)msg.obj;
          ArrayList<Build> list = gApi.buildList;
          if (list == null) {
              new MyToast(GongdiActivity.this, "数据获取失败...");
              p--;
          } else {
              // A page shorter than 5 rows is taken as the last. For example, replies of 5, 5 and
              // 3 rows fill 13 rows and stop paging. A full last page keeps isLoad set, so one
              // more request is made, and its short or empty reply ends paging.
              if (list.size() < 5) {
                  isLoad = false;
              }
              buildList.addAll(list);
              cAdapter.notifyDataSetChanged();
          }
        }
    };
}
