/*
 * A bottom dialog built around the SoundMeter singleton: the record button toggles the meter, a
 * ticker reposted each second shows the time elapsed since the meter's start time, and stopRecord
 * undoes both. Whether a tap starts or stops is read from meter.bIsStart rather than kept here, so
 * this state is shared with every other user of the meter. onDismiss stops and deletes an
 * unfinished recording before the base dismissal runs.
 */
package cn.telbevo.pstch.view.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;
import cn.telbevo.pstch.ui.notify.util.SoundMeter;

import java.io.File;
import java.util.Locale;

/**
 * 录音: the record button starts a voice note (SoundMeter, AMR in the temp folder) and, tapped
 * again, ends it and hands its path and length in seconds to the done listener. Cancel or closing
 * the dialog drops the recording.
 */
public class RecordAudioDialog extends BaseDialogFragment {
    private IRecordDoneListener doneListener;
    private TextView timeTv;
    private TextView recordBtn;
    /**
     * Reposts itself on timeTv every second until stopRecord removes it; for example, 75 seconds
     * after the start time it shows "01:15".
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long seconds = (System.currentTimeMillis() - SoundMeter.getInstance().getStartTime()) / 1000;
            timeTv.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            timeTv.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_record_audio;
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        timeTv = view.findViewById(R.id.time_tv);
        recordBtn = view.findViewById(R.id.record_btn);
        recordBtn.setOnClickListener(v -> {
            SoundMeter meter = SoundMeter.getInstance();
            if (!meter.bIsStart) {
                meter.start(System.currentTimeMillis() + ".amr");
                // start can leave bIsStart false when it could not record, so the flag is checked
                // again; that case is reported as missing permission and no ticker runs.
                if (meter.bIsStart) {
                    recordBtn.setText("完成");
                    timeTv.post(ticker);
                } else {
                    showToastMsg("无法录音, 请检查录音权限");
                }
                return;
            }
            stopRecord();
            // Recordings under 1 second are deleted and never reach the listener; with no listener
            // set, a long enough file stays on disk unreported.
            if (meter.getAudioTime() < 1) {
                new File(meter.getFilePath(meter.voiceName)).delete();
                showToastMsg("录音时间太短");
            } else if (doneListener != null) {
                doneListener.onRecordDone(meter.getFilePath(meter.voiceName), meter.getAudioTime());
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());
    }

    private void stopRecord() {
        // The ticker is removed first so a pending tick cannot overwrite the reset "00:00".
        timeTv.removeCallbacks(ticker);
        timeTv.setText("00:00");
        recordBtn.setText("开始录音");
        SoundMeter.getInstance().stop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SoundMeter meter = SoundMeter.getInstance();
        // Only a recording still running is stopped and deleted; one already finished was handed
        // to the listener and is kept.
        if (meter.bIsStart) {
            stopRecord();
            new File(meter.getFilePath(meter.voiceName)).delete();
        }
        super.onDismiss(dialog);
    }

    public void setDoneListener(IRecordDoneListener doneListener) {
        this.doneListener = doneListener;
    }

    public interface IRecordDoneListener {
        void onRecordDone(String path, int second);
    }
}
