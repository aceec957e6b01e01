/*
 * Runs a voice-input screen that streams microphone audio to a speech recognizer, shows the live
 * transcript and opens an AI chat web page with the recognized question. Recognition callbacks
 * store the text in identifySourceText and restart a timer on stopHandler. When that timer fires
 * while autoFlag is set, the text goes through launchAiChatOnce, which is also the path for a
 * tapped hint. hasLaunchedAiChat allows one launch, canOpenAiChatNow rejects attempts within 800
 * ms, and launching or closing stops and cancels recognition before finishing. The horizontal hint
 * list auto-scrolls on autoHandler, pausing on touch or drag and resuming afterward.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.aai.AAIClient
import com.tencent.aai.audio.data.AudioRecordDataSource
import com.tencent.aai.auth.LocalCredentialProvider
import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import com.tencent.aai.listener.AudioRecognizeResultListener
import com.tencent.aai.model.AudioRecognizeConfiguration
import com.tencent.aai.model.AudioRecognizeRequest
import com.tencent.aai.model.AudioRecognizeResult
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.adapter.AIVoiceHotListAdapter
import com.belnolio.webApplication.databinding.LayoutAiHotelVoiceBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.ui.WebViewFragment
import java.net.URLEncoder

class AIVoiceActivity : BaseMvvmActivity<AiVoiceViewModel, LayoutAiHotelVoiceBinding>(),
    OnClickListener {
    private var isTalkFlag = false //默认未开始录音
    private var tipList: ArrayList<String> = arrayListOf()//提示列表
    private var pageIndex = -1
    /**
     * Gates the timed auto-send in stopHandler: taps on the blank area, the big voice animation or
     * a hint clear it, and the small voice button sets it again.
     */
    private var autoFlag = true


    //自动滚动功能
    private var isAutoScrolling = false
    /**
     * Runs the scroll chain and the delayed resume after touch; onDestroy clears all of its
     * callbacks.
     */
    private val autoHandler = Handler()

    /**
     * Each run scrolls 10 px and reposts itself after 100 ms, about 100 px per second. The chain
     * ends at the next run after isAutoScrolling is cleared, or when the callback is removed.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            if (!isAutoScrolling) return

            mDatabind.inscriptionTipsList.smoothScrollBy(10, 0)  // 每次滚动10px

            autoHandler.postDelayed(this, 100)  // 每100ms滚动一次
        }
    }
    //设置语音时间...超时没有新输入，直接填充发送
    private val stopHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Message 1 is the only one sent. It comes 1500 ms after the latest partial result,
            // 5000 ms after recognition starts, or at once from the small voice button.
            if (msg.what == 1&&autoFlag) {
                val question = identifySourceText.trim()
                if (question.isEmpty()) return
                if (hasLaunchedAiChat) return
                // This check comes last because canOpenAiChatNow records the attempt time, so
                // empty or repeated attempts do not use up the 800 ms window.
                if (!canOpenAiChatNow()) return
                mDatabind.imgBigVoice.visibility = View.GONE
                launchAiChatOnce(question)
            }
        }
    }

    private var mAAIClient: AAIClient? = null
    private lateinit var audioRecognizeRequest: AudioRecognizeRequest
    private lateinit var audioRecognizeConfiguration: AudioRecognizeConfiguration
    private lateinit var audioRecognizeResultListener: AudioRecognizeResultListener
    /**
     * Latest recognized text. Each recognizer callback overwrites it, and stopRecording and
     * cancelRecording clear it, so a timer that fires after closing finds it empty and sends
     * nothing.
     */
    private var identifySourceText = ""
    private var mStartTime = 0L
    private var h5PageData: String? = null
    /**
     * Never reset once set. It blocks further launches, live transcript updates and auto-scroll
     * restarts.
     */
    private var hasLaunchedAiChat = false
    /**
     * Time of the last accepted launch attempt. Rejected attempts leave it unchanged.
     */
    private var lastAiChatOpenAt = 0L

    override fun initView(savedInstanceState: Bundle?) {
        //获取填充内容
        intent.getStringExtra("tagList")

        pageIndex = intent.getIntExtra("pageIndex", -1)
        val hotList = intent.getStringArrayListExtra("tips")
        // Without the "tips" extra the empty default list stays, so the adapter always gets a
        // non-null list.
        if (hotList != null) {
            tipList = hotList
        }
        h5PageData = intent.getStringExtra("h5PageData")

        // 提示列表
        val linearLayoutManager = LinearLayoutManager(baseContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDatabind.inscriptionTipsList.layoutManager = linearLayoutManager
        // The activity is the adapter's click listener. onClick below reads the tapped hint's text
        // under the key "data".
        mDatabind.inscriptionTipsList.adapter = AIVoiceHotListAdapter(tipList, this)
        // 监听滚动状态（手动滚动暂停自动滚动，停止后恢复）
        mDatabind.inscriptionTipsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 用户手动拖动，暂停自动滚动
                        isAutoScrolling = false
                        autoHandler.removeCallbacks(autoScrollRunnable)
                    }
                    // Idle also follows the end of a fling, so auto-scroll resumes right away,
                    // through startAutoScroll's 300 ms delay, unless a launch has happened.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 用户停止拖动，恢复自动滚动
                        if (!hasLaunchedAiChat) startAutoScroll()
                    }
                }
            }
        })
        // 触碰事件：触碰时暂停，抬起时恢复
        mDatabind.inscriptionTipsList.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // 触碰时暂停自动滚动
                    isAutoScrolling = false
                    autoHandler.removeCallbacks(autoScrollRunnable)
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // 离开触碰区域时恢复自动滚动（延迟1.2秒）
                    if (!hasLaunchedAiChat) {
                        // This lambda is a separate callback, so
                        // removeCallbacks(autoScrollRunnable) on a later touch does not cancel it.
                        // Only onDestroy's removeCallbacksAndMessages does.
                        autoHandler.postDelayed({
                            startAutoScroll()
                        }, 1200) // 1.2秒延迟
                    }
                }
            }
            // 让事件继续传递（RecyclerView需要处理点击等）
            false
        }
        // 启动自动滚动
        startAutoScroll()

        mDatabind.tvVoiceQuestion.setHint("我在听，请说话")
        Glide.with(baseContext).asGif().load(R.drawable.ai_voice_record).into(mDatabind.imgBigVoice)
        //点击事件
        mDatabind.blankView.setOnClickListener {
            // Clearing autoFlag first makes any timer message that is still queued do nothing
            // before the page closes.
            autoFlag = false
            isAutoScrolling = false
            closeVoice()//关闭弹层

        }
        //点击语音提问
        mDatabind.imgVoice.setOnClickListener {
            autoFlag = true
            isAutoScrolling = false
            // With text present, pending timers are dropped and message 1 is sent at once. With no
            // text, it only re-enables the timed auto-send.
            if (ValidateUtils.isNotEmptyString(identifySourceText)){
                // 重置定时器
                stopHandler.removeCallbacksAndMessages(null)
                stopHandler.sendEmptyMessage(1)
            }
        }
        //点击语音动画
        mDatabind.imgBigVoice.setOnClickListener {
            autoFlag = false
            isAutoScrolling = false
            closeVoice()//关闭弹层

        }
        //开启语音监听
        initRealVoice(baseContext);
        // Must follow initRealVoice: startRecording reads the lateinit request, listener and
        // configuration that it assigns.
        startRecording()

    }

    /**
     * 初始化语音功能
     */
    private fun initRealVoice(context: Context) {
        val appId: Int = 0 // 请确保appId跟secretId、secretKey匹配
        val projectId = 0 // 项目ID
        val secretId = "YOUR_SECRET_ID"
        val secretKey = "YOUR_SECRET_KEY"

        //*********  实时语音识别将使用的初始化方式  **************
        // 1. 创建AAIClient
        // credentialProvider: 签名接口，LocalCredentialProvider（包含secretKey）
        mAAIClient = AAIClient(
            context, appId, projectId, secretId, LocalCredentialProvider(secretKey)
        )

        // 2. 创建AudioRecognizeRequest
        audioRecognizeRequest = AudioRecognizeRequest.Builder()
            .pcmAudioDataSource(
                AudioRecordDataSource(false)
            )
            .setEngineModelType("16k_zh") // 引擎模型的设置
            .setFilterDirty(1) // 是否过滤脏话
            .setFilterModal(0) // 是否过滤语气词
            .setFilterPunc(0) // 是否过滤标点
            .setConvert_num_mode(1) // 是否进行阿拉伯数字智能转换
            .setNeedvad(1) // 是否开启静音检测
            .build()


        // 3. 创建AudioRecognizeResultListener
        // onSliceSuccess: 实时返回结果
        // onSegmentSuccess: 分片结果
        // onSuccess: 识别结果
        // onFailure: 识别失败
        audioRecognizeResultListener = object : AudioRecognizeResultListener {
            // Callbacks are moved onto the text view's thread with post. Each partial result
            // restarts a 1500 ms timer, so the question sends itself 1.5 s after the last partial
            // result arrives.
            override fun onSliceSuccess(
                request: AudioRecognizeRequest?,
                result: AudioRecognizeResult?,
                index: Int,
            ) {
                // 实时返回语音识别结果
                // 当前分片的语音识别结果  result.text
                mDatabind.tvVoiceQuestion.post {
                    // 如果已经发送过，不再继续更新
                    if (hasLaunchedAiChat) return@post

                    // 重置定时器
                    stopHandler.removeCallbacksAndMessages(null)
                    stopHandler.sendEmptyMessageDelayed(1, 1500)

                    mDatabind.imgBigVoice.visibility = View.VISIBLE
                    // The stored text keeps "。", while the displayed copy has it removed.
                    identifySourceText = result?.text.toString()
                    val text=result?.text?.replace("。","")
                    mDatabind.tvVoiceQuestion.setText(text)
                    mDatabind.tvVoiceQuestion.setSelection(text?.length!!)
                }
            }

            // Unlike partial results, this neither checks hasLaunchedAiChat nor restarts the
            // timer. It stores the text with "。" removed.
            override fun onSegmentSuccess(
                request: AudioRecognizeRequest?,
                result: AudioRecognizeResult?,
                index: Int,
            ) {
                // 当前分片的语音识别结果  result.text
                mDatabind.tvVoiceQuestion.post {
                    val text=result?.text?.replace("。","")
                    identifySourceText= text.toString()
                    mDatabind.tvVoiceQuestion.setText(text)
                }
            }

            // Stores and shows the final text unchanged, including any "。".
            override fun onSuccess(request: AudioRecognizeRequest?, text: String?) {
                // 一段语音的识别结果
                mDatabind.tvVoiceQuestion.post {
                    identifySourceText = text.toString()
                    mDatabind.tvVoiceQuestion.setText(text)
                    mDatabind.tvVoiceQuestion.setSelection(text?.length!!)

                }
            }

            override fun onFailure(
                request: AudioRecognizeRequest?,
                clientException: ClientException?,
                serverException: ServerException?,
                text: String?
            ) {
                // 语音识别失败回调
            }
        }

        // 4. 创建AudioRecogConfiguration
        audioRecognizeConfiguration = AudioRecognizeConfiguration.Builder()
            .setSilentDetectTimeOut(false)  // 关闭无音频流超时检测
            .audioFlowSilenceTimeOut(5000) // 音频流静音检测的时间设置
            .minVolumeCallbackTime(80)      // 每次返回音量大小的间隔
            .build()
    }

    /**
     * 开始录音
     */
    private fun startRecording() {
        mStartTime=System.currentTimeMillis()
        // The start call runs on a worker thread. stopHandler is bound to the main looper, so
        // arming it here still delivers handleMessage on the main thread.
        Thread{
            mAAIClient?.let { client ->
                client.startAudioRecognize(
                    audioRecognizeRequest,
                    audioRecognizeResultListener,
                    null,
                    audioRecognizeConfiguration
                )
                // 1. 每次启动前清掉旧的，避免累计
                stopHandler.removeCallbacksAndMessages(null)
                // 2. 开启定时器，超时后自动发送识别内容
                stopHandler.sendEmptyMessageDelayed(1, 5 * 1000)
            }
        }.start()

    }

    /**
     * 关闭弹层
     */
    private fun closeVoice() {
        // Posts CLOSE_VOICE before recording is stopped and the page finishes.
        EventMassage.sendEvent(EventBusBean(EventCode.CLOSE_VOICE, true))
        // Clears the text before finish, so no queued timer message can launch a chat.
        stopRecording()
        cancelRecording()
        finish()
    }

    /**
     * 停止录音
     */
    private fun stopRecording() {
        isTalkFlag = false
        mDatabind.tvVoiceQuestion.setText("")
        identifySourceText = ""
        // The recognizer is stopped off the main thread. If release has already run, mAAIClient is
        // null and the call is skipped.
        Thread{
            mAAIClient?.stopAudioRecognize()
        }.start()

    }

    /**
     * 取消录音
     */
    private fun cancelRecording() {
            mDatabind.tvVoiceQuestion.setText("")
            identifySourceText = ""
        Thread{  mAAIClient?.cancelAudioRecognize()}.start()

    }

    /**
     * 启动自动滚动
     */
    private fun startAutoScroll() {
        // The list's scroll turns idle when the destroyed window detaches it; no chain starts then.
        if (hasLaunchedAiChat || isDestroyed) return

        // Removing first keeps at most one scroll chain queued, so repeated calls do not speed up
        // scrolling.
        autoHandler.removeCallbacks(autoScrollRunnable)
        isAutoScrolling = true
        autoHandler.postDelayed(autoScrollRunnable, 300)

    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the recognizer and clears both handlers, so no scroll step or auto-send runs
        // after destroy.
        release()
        autoHandler.removeCallbacksAndMessages(null)
        stopHandler.removeCallbacksAndMessages(null)
    }

    fun release() {
        if (mAAIClient != null) {
            mAAIClient!!.release()
            // Setting it to null makes a repeated release, and any later worker-thread call
            // through ?., a no-op.
            mAAIClient = null
        }
    }

    /**
     * 构建 AI 对话页 URL 并携带 message 参数（编码）
     */
    private fun buildAiChatUrl(message: String): String {
        // Form-encodes the text as UTF-8: "a b&c" becomes "a+b%26c".
        val encoded = URLEncoder.encode(message, "UTF-8")
        val url = StringBuilder(Constants.AI_CHAT_PAGE + "?message=" + encoded)

        // 如果 Intent 有 H5 数据，追加 &args=<data>
        h5PageData?.takeIf { it.isNotBlank() }?.let {
            val h5 = URLEncoder.encode(it, "UTF-8")
            url.append("&args=").append(h5)
        }

        return url.toString()
    }


    override fun onClick(view: View, params: Map<String, Any>) {
        super.onClick(view, params)
        // Clears autoFlag so a pending recognition timer cannot also send a question after the
        // hint is chosen.
        autoFlag=false
        val message = params["data"] as String
        val question = message.trim()
        if (question.isEmpty()) return
        if (hasLaunchedAiChat) return
        if (!canOpenAiChatNow()) return
        launchAiChatOnce(question)




    }
    /**
     * Debounce: if an attempt is accepted at 1000 ms, one at 1500 ms is rejected (500 < 800) and
     * one at 1800 ms is accepted.
     */
    private fun canOpenAiChatNow(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastAiChatOpenAt < 800) return false
        lastAiChatOpenAt = now
        return true
    }
    private fun launchAiChatOnce(question: String) {
        if (question.isBlank()) return
        if (hasLaunchedAiChat) return

        // Set before anything else, so any re-entry through the timer, the scroll listeners or
        // onClick stops at its hasLaunchedAiChat check.
        hasLaunchedAiChat = true
        // 防止再进 stopHandler 造成重复
        stopHandler.removeCallbacksAndMessages(null)
        // Unlike closeVoice, this path sends no CLOSE_VOICE event. It opens the chat page, then
        // stops recognition and finishes.
        WebViewFragment.startWebFragmentInActivity(
            this, buildAiChatUrl(question)
        )
        stopRecording()
        cancelRecording()

        finish()

    }


}
