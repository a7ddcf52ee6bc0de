// Stand-in for the view properties that Kotlin Android Extensions (a Gradle-only compiler plugin)
// generates for layout popup_comment: each finds its view by id.
package kotlinx.android.synthetic.main.popup_comment.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.soltalia.qyyz.R

val View.tvtitle: TextView get() = findViewById(R.id.tvtitle)!!
val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)!!
val View.btnComment: TextView get() = findViewById(R.id.btnComment)!!
