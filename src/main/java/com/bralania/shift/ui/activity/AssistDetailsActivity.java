/*
 * Shows an asset's title and cover from the launching intent. Its button starts a download of the
 * asset's url through the shared DownloadManager. The button and toast texts come from
 * ConfigManager's strings.
 */
package com.bralania.shift.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.DownloadManager;
import app.data.ConfigManager;
import app.util.ImageLoader;

import com.bralania.shift.R;
import com.bralania.shift.widget.TitleView;

/**
 * Details of a reached asset (the "id", "cover", "title" and "url" extras); its button downloads
 * the asset's url, which the downloader hands to the installer.
 */
public class AssistDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_details);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(title);
        // The back action on the title bar closes this screen.
        titleView.setTitleListener(this::finish);
        ((TextView) findViewById(R.id.assist_title)).setText(title);
        ImageLoader.getInstance().loadImage((ImageView) findViewById(R.id.assist_cover), getIntent().getStringExtra("cover"));
        TextView submit = findViewById(R.id.assist_submit);
        submit.setText(ConfigManager.getInstance().getStrings().getAssist_deblocking_now());
        submit.setOnClickListener(v -> {
            // The toast appears on every tap, before the download is requested, and is the only
            // feedback this screen gives.
            Toast.makeText(this, ConfigManager.getInstance().getStrings().getText_loading(), Toast.LENGTH_SHORT).show();
            // The callback is set to null before download, so this screen gets no progress or
            // result back; setCallback returns the downloader so the call can chain.
            DownloadManager.getInstance().setCallback(null).download(url);
        });
    }
}
