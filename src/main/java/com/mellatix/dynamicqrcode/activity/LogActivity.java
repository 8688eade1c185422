/*
 * Runs the same screen flow as the history screen, but inflates activity_log_history and its
 * delete icon calls deleteAllLogData on the DatabaseHelper. The list rows come from
 * DatabaseSource.getHistory and are shown through HistoryAdapter. initComponent wires both icons
 * to this activity's onClick and attaches the first adapter through getdata. A delete is followed
 * by getdata, so the screen is refilled from a fresh query.
 */
package com.mellatix.dynamicqrcode.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.adapter.HistoryAdapter;
import com.mellatix.dynamicqrcode.database.DatabaseHelper;
import com.mellatix.dynamicqrcode.database.DatabaseSource;

public class LogActivity extends AppCompatActivity implements View.OnClickListener {
    HistoryAdapter historyAdapter;
    RecyclerView recyclerView;
    ImageView backarrow, ivDelete;
    Toolbar toolbar;
    DatabaseHelper databaseHelper;
    LinearLayout linear1;
    String TAG = "LogActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_history);
        // setContentView must come first, because initComponent finds backarrow, ivDelete and
        // recyclerView in that layout.
        initComponent();
    }

    private void initComponent() {
        databaseHelper = new DatabaseHelper(this);

        backarrow = findViewById(R.id.backarrow);
        ivDelete = findViewById(R.id.ivDelete);
        backarrow.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        getdata();
    }

    /**
     * Each call opens its own DatabaseSource and swaps in a new HistoryAdapter, dropping the
     * reference to the previous one.
     */
    private void getdata() {
        DatabaseSource databaseSource = new DatabaseSource(this);
        databaseSource.open();
        historyAdapter = new HistoryAdapter(this, databaseSource.getHistory());
        recyclerView.setAdapter(historyAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view == backarrow) {
            finish();
        }

        if (view == ivDelete) {
            databaseHelper.deleteAllLogData();
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
            // Re-querying is what refreshes the screen, since the notify call above only redraws
            // the old adapter's list.
            getdata();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
