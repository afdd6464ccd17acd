package cn.telbevo.pstch.view.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;
import cn.telbevo.pstch.ui.notify.util.SoundMeter;

/**
 * 录音: the first tap on the button starts recording an AMR voice note through SoundMeter, the
 * second stops it and hands its path and length in seconds to the done listener. Closing the
 * dialog while recording stops and drops the recording.
 */
public class RecordAudioDialog extends BaseDialogFragment {

    public interface IRecordDoneListener {
        void onRecordDone(String path, int second);
    }

    private IRecordDoneListener doneListener;
    private TextView timeTv;
    private TextView recordBtn;
    private final Handler handler = new Handler();
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            timeTv.setText(((System.currentTimeMillis() - SoundMeter.getInstance().getStartTime()) / 1000) + "\"");
            handler.postDelayed(this, 1000);
        }
    };

    public void setDoneListener(IRecordDoneListener doneListener) {
        this.doneListener = doneListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_notify_record_audio;
    }

    @Override
    public void initView(View view) {
        timeTv = view.findViewById(R.id.record_time_tv);
        recordBtn = view.findViewById(R.id.record_btn);
        recordBtn.setOnClickListener(v -> {
            SoundMeter meter = SoundMeter.getInstance();
            if (!meter.bIsStart) {
                meter.start("voice_" + System.currentTimeMillis() + ".amr");
                if (meter.bIsStart) {
                    recordBtn.setText("停止");
                    handler.post(ticker);
                } else {
                    showToastMsg("无法录音");
                }
            } else {
                handler.removeCallbacks(ticker);
                meter.stop();
                if (doneListener != null) {
                    doneListener.onRecordDone(meter.getFilePath(meter.voiceName), meter.getAudioTime());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(ticker);
        SoundMeter.getInstance().stop();
        super.onDestroyView();
    }
}
