/*
 * Records microphone audio to an AMR narrowband file in the app temp folder and reports the
 * recording's level and length. start(name) creates and starts a recorder, and stop() ends and
 * releases it. In between, pause() and the no-argument start() suspend and resume it, and
 * getAmplitude and getAmplitudeEMA sample the level. The recorder lives in a static field, while
 * the file name, times and bIsStart flag live on the instance that getInstance returns.
 */
package cn.telbevo.pstch.ui.notify.util;

import android.media.MediaRecorder;

import cn.telbevo.pstch.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class SoundMeter {

    public static SoundMeter soundMeter;
    public String voiceName;

    public long startTime;
    public long endTime;

    /**
     * Weight given to each new sample in the moving average; the remaining 0.4 stays with the
     * previous value.
     */
    static final private double EMA_FILTER = 0.6;

    private static MediaRecorder mRecorder;

    private double mEMA = 0.0;

    public boolean bIsStart = false;

    public static SoundMeter getInstance() {
        if (soundMeter == null) {
            soundMeter = new SoundMeter();
        }
        return soundMeter;
    }

    public String getFilePath(String name) {
        return FileUtil.getAppTempPath() + "/" + name;
    }

    /**
     * Does nothing while a recorder exists, so a second call cannot replace a running recording.
     * Source, format and encoder are set before the output file and prepare, the order
     * MediaRecorder requires.
     */
    public void start(String name) {
        if (mRecorder == null) {
            voiceName = name;
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            File file = FileUtil.createFile(getFilePath(name));
            // If the file cannot be created, the recorder is released and the method returns with
            // bIsStart still false.
            if (null == file) {
                mRecorder.release();
                mRecorder = null;
                return;
            }
            mRecorder.setOutputFile(file.getAbsolutePath());
            try {
                mRecorder.prepare();
                mRecorder.start();
                bIsStart = true;
                startTime = System.currentTimeMillis();
                endTime = 0;
                mEMA = 0.0;
            } catch (IllegalStateException e) {
                bIsStart = false;
                System.out.print(e.getMessage());
            } catch (IOException e) {
                System.out.print(e.getMessage());
            } catch (Exception e) {
            }
            // Any exception from prepare or start leaves bIsStart false here. The half-set-up
            // recorder is then released, so the next start(name) begins fresh.
            if (!bIsStart) {
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    public void stop() {
        if (!bIsStart) {
            return;
        }

        File file = new File(getFilePath(voiceName));
        // If the output file is not there yet, the method waits until at least one second has
        // passed since start, e.g. stopping at 300 ms sleeps 700 ms. The endTime set here is
        // replaced below whenever a recorder exists.
        if (!file.exists()) {
            long diff = System.currentTimeMillis() - startTime;
            if (diff < 1000) {
                try {
                    Thread.sleep(1000 - diff);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            endTime = diff;
        }

        if (mRecorder != null) {
            try {
                endTime = System.currentTimeMillis();
                // stop() throws when no audio was captured. The exception is swallowed, and
                // finally still releases and clears the recorder so the next start(name) can create a new one.
                mRecorder.stop();
            } catch (Exception e) {

            } finally {
                mRecorder.release();
                mRecorder = null;
                bIsStart = false;
            }
        }
    }

    public void pause() {
        if (mRecorder != null) {
            mRecorder.pause();
        }
    }

    /**
     * This overload without a name resumes a paused recorder and never creates one.
     */
    public void start() {
        if (mRecorder != null) {
            mRecorder.resume();
        }
    }

    public double getAmplitude() {
        if (mRecorder != null) {
            // getMaxAmplitude gives the peak since the previous call, from 0 to 32767, so the
            // result runs from 0 to about 12.1. For example, 13500 gives 5.0.
            return (mRecorder.getMaxAmplitude() / 2700.0);
        } else {
            return 0;
        }
    }

    public double getAmplitudeEMA() {
        double amp = getAmplitude();
        // Blends the new sample with the previous average. Starting from 0, a steady 5.0 gives 3.0
        // and then 4.2. start(name) resets the average to 0.
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getAudioTime() {
        // Returns whole seconds, truncated, e.g. 2500 ms gives 2. The value is meaningful only
        // once stop has set endTime.
        return (int) ((endTime - startTime) / 1000);
    }
}
