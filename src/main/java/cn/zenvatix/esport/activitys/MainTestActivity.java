/*
 * Shows an activity whose only work is to inflate the activity_main_test layout when it is
 * created.
 */
package cn.zenvatix.esport.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.zenvatix.esport.R;

public class MainTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test);
    }
}
