/*
 * Shows a full-screen bottom dialog where the user picks a start point, either the warehouse or
 * the current location, and confirms it. The choice lives in selectedLocation, which starts at
 * WAREHOUSE. Tapping an option only updates that field and redraws the two check icons through
 * updateSelection. The accept button reports the current choice to onLocationSelected and then
 * dismisses, while close and cancel dismiss without reporting. The static show installs the
 * callback on a new instance and shows it with the activity's class name as tag.
 */
package com.lib.core.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.lib.core.R
import com.lib.core.base.fragment.BaseBottomDialogFragment
import com.lib.widget.extensions.click
import com.lib.widget.extensions.singleClick

class StartLocationDialog(override val layoutRes: Int = R.layout.dialog_start_location) :
    BaseBottomDialogFragment() {

    /**
     * These are the two values the dialog can report, and updateSelection has one branch for each.
     */
    enum class StartLocation {
        WAREHOUSE,
        CURRENT_LOCATION
    }

    private var rootLl: LinearLayout? = null
    private var close: ImageView? = null
    private var cancelBtn: View? = null
    private var acceptBtn: View? = null
    private var warehouseOption: View? = null
    private var currentLocationOption: View? = null
    private var warehouseCheck: ImageView? = null
    private var currentLocationCheck: ImageView? = null


    override fun onStart() {
        super.onStart()
        // Called after super.onStart so the window exists; makes the dialog fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    var onLocationSelected: (StartLocation) -> Unit = {}

    /**
     * Changes with taps on the options but is reported only when accept is pressed. For example,
     * tapping currentLocationOption and then acceptBtn calls onLocationSelected(CURRENT_LOCATION).
     */
    private var selectedLocation: StartLocation = StartLocation.WAREHOUSE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setupClickListeners()
        // Runs once after the listeners are set, so the icons show the default WAREHOUSE choice
        // before any tap.
        updateSelection()
    }

    private fun initViews(view: View) {
        rootLl = view.findViewById(R.id.rootLl)
        close = view.findViewById(R.id.close)
        cancelBtn = view.findViewById(R.id.cancelTv)
        acceptBtn = view.findViewById(R.id.commitTv)
        warehouseOption = view.findViewById(R.id.warehouseOption)
        currentLocationOption = view.findViewById(R.id.currentLocationOption)
        warehouseCheck = view.findViewById(R.id.warehouseCheck)
        currentLocationCheck = view.findViewById(R.id.currentLocationCheck)
    }

    private fun setupClickListeners() {
        rootLl?.click { }

        close?.singleClick {
            dismiss()
        }

        cancelBtn?.singleClick {
            dismiss()
        }

        acceptBtn?.singleClick {
            // Reports before dismissing; a tap on close or cancel never reaches the callback.
            onLocationSelected(selectedLocation)
            dismiss()
        }

        // Option taps change only local state and leave the dialog open until accept, cancel or
        // close is tapped.
        warehouseOption?.singleClick {
            selectedLocation = StartLocation.WAREHOUSE
            updateSelection()
        }

        currentLocationOption?.singleClick {
            selectedLocation = StartLocation.CURRENT_LOCATION
            updateSelection()
        }

        // Consume the back key so it does not close the dialog
        dialog?.setOnKeyListener(DialogKeyListener(5))
    }

    /**
     * The selected option gets ic_check_pickup and the other gets ic_check, so exactly one row
     * looks chosen; views not found by their id are skipped.
     */
    private fun updateSelection() {
        when (selectedLocation) {
            StartLocation.WAREHOUSE -> {
                warehouseCheck?.setImageResource(R.drawable.ic_check_pickup)
                currentLocationCheck?.setImageResource(R.drawable.ic_check)
            }

            StartLocation.CURRENT_LOCATION -> {
                warehouseCheck?.setImageResource(R.drawable.ic_check)
                currentLocationCheck?.setImageResource(R.drawable.ic_check_pickup)
            }
        }
    }

    companion object {
        /** The back key is consumed, so the dialog can't be closed with it (DialogKeyListener 5). */
        @JvmStatic
        fun isBackKeyPressed(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK

        fun show(
            fragmentActivity: FragmentActivity,
            onLocationSelected: (StartLocation) -> Unit
        ) {
            val startLocationDialog = StartLocationDialog()
            // Only the callback is set here, so each call opens a new instance with WAREHOUSE
            // preselected from the field's initial value.
            startLocationDialog.onLocationSelected = onLocationSelected
            startLocationDialog.show(
                fragmentActivity.supportFragmentManager,
                fragmentActivity.javaClass.name
            )
        }
    }
}
