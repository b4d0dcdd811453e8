/*
 * Screen that creates a BizLink for a fixed live id and wires three buttons to apply for a link,
 * exit it and show the link list. onCreate builds bizLink before initView, so the click handlers
 * find it already set. onDestroy destroys bizLink and clears the field, and each handler checks
 * for null before using it.
 */
package com.melrilia.livo.biz.link;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class BizLinkActivity extends AppCompatActivity {

    public BizLink bizLink;
    /**
     * These values are fixed. The room sn is only displayed, while the live id is passed to
     * BizLink.
     */
    public String liveId = "1808";
    public String roomSn = "_LC_QH8_A01_3000176916261769061169196_UX";

    private void initView() {
        TextView liveInfoTv = findViewById(R.id.u8);
        liveInfoTv.setText("liveid:" + liveId + "\n" +
                "room_sn:" + roomSn);


        Button applyLinkButton = findViewById(R.id.R7);
        applyLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bizLink != null) {
                    bizLink.applyLink(5);
                }
            }
        });

        Button exitLinkButton = findViewById(R.id.n5);
        exitLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bizLink != null) {
                    bizLink.exitLink();
                }
            }
        });

        Button showLinkListButton = findViewById(R.id.ud);
        showLinkListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bizLink != null) {
                    bizLink.showLinkListDialog(true);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.L);
        initBizLink();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bizLink != null) {
            bizLink.destroy();
            bizLink = null;
        }
    }

    public final void initBizLink() {
        bizLink = new BizLink(this);
        bizLink.setLiveId(liveId);

        // Runs after setLiveId, so the live id is already set when this call is made.
        bizLink.onBackgroundLink();
    }
}
