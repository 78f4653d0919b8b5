package com.welnetro.teacher.widget

import android.content.Context
import androidx.appcompat.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.welnetro.teacher.R
import com.welnetro.teacher.vo.entity.Answer
import com.welnetro.teacher.vo.entity.StudentAnswer
import me.panpf.sketch.SketchImageView
import com.google.gson.Gson as JsonConverter
import com.google.gson.reflect.TypeToken as JsonTypeToken
import unnamed.PrefsHelper as Settings
import unnamed.dp
import unnamed.screenWidth

/**
 * Vertical list built from one student's answer: a name header, then for each answer a red index
 * label, its text and an optional image.
 */
class QuestionView : LinearLayoutCompat {


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init()
    }

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        init()
    }


    private fun init() {
        orientation = VERTICAL
    }

    private val imgTag = "<img src="


    private var imgClickListener: ((View, String) -> Unit)? = null


    private fun addIndexText(index: String) {
        val textView = TextView(context)
        textView.text = index + "、"
        textView.textSize = 15f
        textView.setTextColor(Settings.getColor(R.color.red))
        textView.setPadding(10.dp, 0, 10.dp, 0)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(textView, -1, -2)
    }

    private fun addTextView(text: String) {
        if (text.isBlank()) {
            return
        }
        val textView = TextView(context)
        textView.text = text.trim()
        textView.textSize = 15f
        textView.setTextColor(Settings.getColor(R.color.text_content))
        textView.setPadding(10.dp, 0, 10.dp, 0)
        addView(textView, -1, -2)
    }

    private fun addImageView(imgUrl: String) {

        if (imgUrl.isBlank()) {
            return
        }

        // Stored domain tags are swapped for the stored image and OSS base URLs.
        val url = imgUrl
                .replace(Settings.getPref("ImgDoaminTag", ""), Settings.getPref("ImagesUrl", ""))
                .replace(Settings.getPref("OssAccessUrlTag", ""), Settings.getPref("OssAccessUrl", ""))

        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val imageView = SketchImageView(context)
        layoutParams.leftMargin = 10.dp
        layoutParams.rightMargin = 10.dp
        // Screen width minus the two 10dp margins. For example, 1080px at density 3 gives 1080 -
        // 60 = 1020.
        val imgSize = screenWidth - 20.dp
        imageView.options.setMaxSize(imgSize, imgSize)
        imageView.options.setLoadingImage(R.drawable.img_loading)

        imageView.displayImage(url)

        imageView.setOnClickListener {
            imgClickListener?.invoke(it, url)
        }
        addView(imageView, layoutParams)
    }








    /**
     * A null answer adds only a hint and returns. Views are appended, and nothing here removes
     * earlier ones.
     */
    fun showAnswer(studentAnswer: StudentAnswer?) {
        if (studentAnswer == null) {
            val textView = TextView(context)
            textView.text = "学生没有作答"
            textView.textSize = 15f
            textView.setTextColor(Settings.getColor(R.color.text_hint))
            textView.setPadding(10.dp, 0, 0, 0)
            addView(textView, -1, -1)
            return
        }

        val textView = TextView(context)
        textView.text = "学生: ${studentAnswer.StudentName}"
        textView.textSize = 16f
        textView.setTextColor(Settings.getColor(R.color.text_nav))
        textView.setPadding(10.dp, 5.dp, 10.dp, 5.dp)
        addView(textView)

        val gson = JsonConverter()

        val answerList: List<Answer> = gson.fromJson(studentAnswer.Answer, object : JsonTypeToken<List<Answer>>() {}.type)
        answerList.sortedWith(AnswerIdComparator()).forEach {
            addIndexText(it.Id)
            if (it.Answer.contains(imgTag)) {
                // Splits at each image tag, so "ab<img src=\"x.png\"/>cd" gives text "ab", URL
                // "x.png" and text "cd".
                var rest = it.Answer
                while (rest.contains(imgTag)) {
                    val start = rest.indexOf(imgTag)
                    var end = rest.indexOf(">", start)
                    if (end < 0) end = rest.length - 1
                    var imageUrl = rest.substring(start, end + 1)
                    imageUrl = imageUrl.replace("<img src=\"", "").replace("\"/>", "").replace("\" />", "")
                    addTextView(rest.substring(0, start))
                    addImageView(imageUrl)
                    rest = rest.substring(end + 1)
                }
                addTextView(rest)
            } else {
                addTextView(it.Answer)
            }
        }

    }

    fun setOnImgClickListener(listener: (View, String) -> Unit) {
        imgClickListener = listener
    }

    /**
     * Numeric ids are compared as numbers, others as strings. Items that are not Answer throw on
     * the cast.
     */
    class AnswerIdComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val id1 = (o1 as Answer).Id
            val id2 = (o2 as Answer).Id
            val n1 = id1.toIntOrNull()
            val n2 = id2.toIntOrNull()
            if (n1 != null && n2 != null) {
                return compareValues(n1, n2)
            }
            return compareValues(id1, id2)
        }
    }

}
