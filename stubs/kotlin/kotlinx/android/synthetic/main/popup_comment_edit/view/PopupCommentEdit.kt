// Stand-in for the view properties that Kotlin Android Extensions (a Gradle-only compiler plugin)
// generates for layout popup_comment_edit: each finds its view by id.
package kotlinx.android.synthetic.main.popup_comment_edit.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.soltalia.qyyz.R

val View.etContent: EditText get() = findViewById(R.id.etContent)!!
val View.btnSend: Button get() = findViewById(R.id.btnSend)!!
