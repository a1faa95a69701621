/*
 * Lets the signed-in user view and edit their profile (name, sex, birthday, height and weight) and
 * send it to the view model. init first wires the click handlers, whose bottom-sheet pickers write
 * their choices into the value TextViews. It then asks the view model for the stored profile and
 * fills the form from it. The displayed texts, along with the name and sexIndex fields, are the
 * shared state: the save button reads them back, treats empty or placeholder text as unset, and
 * posts a PersonData. A post that succeeds with data broadcasts UPDATE_PERSON and closes the
 * screen.
 */
package com.health.wearwatch.ui.profile

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.health.wearwatch.R
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityProfileBinding
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.network.BaseStateObserver
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.ui.view.CustomDatePickerBottomSheet
import com.health.wearwatch.ui.view.HeightPickerBottomSheet
import com.health.wearwatch.ui.view.WeightPickerBottomSheet
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.TokenManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileActivity: BaseActivity<ActivityProfileBinding>() {
    private val profileViewModel  by viewModel<ProfileViewModel>()
    /**
     * Holds the profile returned by getPerson. The height and weight pickers read their defaults
     * from it, but they only change the displayed text and never this object, so reopening a
     * picker still starts at the loaded value.
     */
    var personData: PersonData? = null
    // 0 女 1 男
    private var sexIndex = 0
    /**
     * Save reads this field, not the EditText. It is kept in step by the TextWatcher below and by
     * the profile load.
     */
    private var name = ""
    private var userId: String? = ""

    /**
     * Besides returning the layout, this turns the window edge-to-edge, so content can draw under
     * the system bars; the inset listener in init then pads for the navigation bar.
     */
    override fun getLayoutID(): Int {

        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏颜色（可选）
        window.statusBarColor = Color.TRANSPARENT
        return R.layout.activity_profile
    }

    override fun init() {
        userId = TokenManager.userId
        // Only the bottom padding is replaced, with the navigation bar inset, so the lower content
        // clears that bar while the other paddings stay. The insets are returned unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBind.rootLay) { v, insets ->

            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navInsets.bottom)
            insets
        }
        mBind.backLayout.setOnClickListener {
            finish()
        }
        mBind.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                name = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Paints the default woman selection (index 0) at once; the profile load may repaint it
        // later.
        changeSexTheme(sexIndex)
        mBind.myManLayout.setOnClickListener {
            sexIndex = 1
            changeSexTheme(sexIndex)
        }

        mBind.myWomanLayout.setOnClickListener {
           sexIndex = 0
            changeSexTheme(sexIndex)
        }

        mBind.myBirthLayout.setOnClickListener {
            val datePickerBottomSheet = CustomDatePickerBottomSheet()
            // Empty text, or text still holding the birth placeholder, means no date has been
            // picked yet, so the picker opens on its own default instead of a parsed one.
            if (mBind.myBirthValue.text == null || mBind.myBirthValue.text == "" || mBind.myBirthValue.text.contains("您的出生年月")){

            }else{
                // Expects the "year-month-day" form written by the date listener below, e.g.
                // "1990-03-07" splits to 1990, 3, 7.
                val birthParts =  mBind.myBirthValue.text.split("-")
                datePickerBottomSheet.setDefaultDate( Integer.parseInt(birthParts[0]), Integer.parseInt(birthParts[1]), Integer.parseInt(birthParts[2]))
            }
            // Month and day are zero-padded to the yyyy-MM-dd form toAge parses, e.g. "1990-03-07".
            datePickerBottomSheet.setOnDateSelectedListener { year, month, day ->
                mBind.myBirthValue.text = String.format("%04d-%02d-%02d", year, month, day)
                mBind.myBirthValue.setTextColor(Color.parseColor("#333333"))
            }
            datePickerBottomSheet.show(supportFragmentManager, "DatePickerBottomSheet")
        }

        mBind.myHeightLayout.setOnClickListener {
            val heightPickerBottomSheet = HeightPickerBottomSheet()
            heightPickerBottomSheet.setDefaultValue(personData?.height.toString())
            heightPickerBottomSheet.show(supportFragmentManager, "HeightPickerBottomSheet")
            // The picker's value is shown through toString, the same text that save later parses
            // with toFloat.
            heightPickerBottomSheet.setOnValueSelectedListener { value ->
                mBind.myHeightValue.text = value.toString()
                mBind.myHeightValue.setTextColor(Color.parseColor("#333333"))
            }
        }

        mBind.myWeightLayout.setOnClickListener {
            val weightPickerBottomSheet = WeightPickerBottomSheet()
            weightPickerBottomSheet.setDefaultValue(personData?.weight.toString())
            weightPickerBottomSheet.show(supportFragmentManager, "WeightPickerBottomSheet")
            weightPickerBottomSheet.setOnValueSelectedListener { value ->
                mBind.myWeightValue.text = value.toString()
                mBind.myWeightValue.setTextColor(Color.parseColor("#333333"))
            }
        }

        mBind.savePerson.setOnClickListener {
            // Sent as the string "1" for man and "0" for woman, matching the "1" check used when
            // the profile loads.
            val gender = if (sexIndex == 0)"0" else "1"
            var myHeightValue = 0f
            var myWeightValue = 0f
            var myBirthday:String? = null
            // Height, weight and birthday are read in that order; empty or placeholder text leaves
            // 0f or null. If toFloat throws on the height text, the catch also skips the weight
            // and birthday reads, so both go out unset.
            try {
                if ( mBind.myHeightValue.text == null || mBind.myHeightValue.text == "" ){
                    myHeightValue = 0f
                }else{
                    if (mBind.myHeightValue.text .contains("您的身高")){
                        myHeightValue = 0f
                    }else{
                        myHeightValue =  mBind.myHeightValue.text.toString().toFloat()
                    }
                }

                if ( mBind.myWeightValue.text == null || mBind.myWeightValue.text == "" ){
                    myWeightValue = 0f
                }else{
                    if (mBind.myWeightValue.text .contains("您的体重")){
                        myWeightValue = 0f
                    }else{
                        myWeightValue =  mBind.myWeightValue.text.toString().toFloat()
                    }
                }

                if ( mBind.myBirthValue.text == null || mBind.myBirthValue.text == "" ){
                    myBirthday = null
                }else{
                    if (mBind.myBirthValue.text .contains("您的出生年月")){
                        myBirthday = null
                    }else{
                        myBirthday =  mBind.myBirthValue.text.toString()
                    }
                }

            }catch (e: Exception){
                e.printStackTrace()
            }

            // A height or weight of 0f is sent as null, so a parsed "0.0" is treated the same as
            // unset. The user id is read from TokenManager at save time, falling back to "".
            val personData = PersonData(myBirthday,gender,if (myHeightValue == 0f) null else myHeightValue,name,TokenManager.userId?: "",if (myWeightValue == 0f) null else myWeightValue, "")
            profileViewModel.postPerson(personData)
        }

        // Only the success-with-data callback broadcasts the event and closes the screen;
        // getRespSuccess just logs after the base handling.
        profileViewModel.postDataResp.observe(this, object : BaseStateObserver<Boolean>(null){
            override fun getRespDataSuccess(it: Boolean) {
                Log.i("devlog", "getRespDataSuccess:$it")
                // Posted before finish so listeners on the event bus can refresh profile data when
                // this screen closes.
                EventBus.post("UPDATE_PERSON", AppEvent.UpdatePerson)
                this@ProfileActivity.finish()
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                Log.i("devlog", "getRespSuccess:")
            }
        })
        // The form is filled in this callback. Fields missing from the response keep their
        // placeholder text, which save then treats as unset.
        profileViewModel.getPerson(userId.toString()) { res ->
            if (res.data != null){
                res.data?.let { personData = it }
                // setText already updates name through the TextWatcher; the next line sets the
                // same value directly.
                mBind.editName.setText(personData?.name ?: "")
                name = personData?.name ?: ""

                // Only "1" selects man; any other gender, including null, selects woman.
                sexIndex = if (personData?.gender == "1") 1 else 0
                changeSexTheme(sexIndex)

                if (personData?.birthday != null) {
                    if (personData?.birthday != "") {
                        mBind.myBirthValue.text = personData?.birthday.toString()
                    }
                }

                if (personData?.height != null) {
                    mBind.myHeightValue.text = personData?.height.toString()
                }

                if (personData?.weight != null) {
                    mBind.myWeightValue.text = personData?.weight.toString()
                }
            }else{
               // With no stored profile, the name defaults to the phone value from TokenManager
               // and is shown in the edit box.
               name = TokenManager.phone.toString()
                mBind.editName.setText(name)
            }
        }
    }



    /**
     * A value of 1 highlights the man option, and any other value highlights the woman option.
     * Each call restyles both layouts, icons and labels, so exactly one option looks selected.
     */
    fun changeSexTheme(indexSex: Int) {
        if (indexSex == 1){
            mBind.myManLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.my_sex_selected_bg))
            mBind.myManIcon.setColorFilter(Color.parseColor("#F76818"))
            mBind.myManLabel.setTextColor(Color.parseColor("#F76818"))

            mBind.myWomanLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.my_sex_default_bg))
            mBind.myWomanIcon.setColorFilter(Color.parseColor("#979797"))
            mBind.myWomanLabel.setTextColor(Color.parseColor("#979797"))
        }else{
            mBind.myWomanLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.my_sex_selected_bg))
            mBind.myWomanIcon.setColorFilter(Color.parseColor("#F76818"))
            mBind.myWomanLabel.setTextColor(Color.parseColor("#F76818"))

            mBind.myManLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.my_sex_default_bg))
            mBind.myManIcon.setColorFilter(Color.parseColor("#979797"))
            mBind.myManLabel.setTextColor(Color.parseColor("#979797"))
        }
    }



}
