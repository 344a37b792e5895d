/*
 * Shows a data-bound debug menu whose view model is built from the entryId navigation argument. It
 * reacts to the view model's delete-key events by wiping stored keys. Each event's string is
 * removed as a key from the encrypted "secureAuthKeys" preferences. Then the whole "authKeys"
 * preferences file is deleted, and a toast reports the outcome. The binding is created in
 * onCreateView and must exist before onViewCreated uses it.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.DebugMenuViewModel
import com.veldanix.databinding.FragmentCuoDebugMenuBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CuoDebugMenuFragment : Fragment() {
    private val navArgs: DebugMenuFragmentArgs by navArgs()
    /**
     * The view model is lazy, so navArgs is read only when it is first requested, and entryId
     * comes from the fragment's arguments at that moment.
     */
    private val viewModel: DebugMenuViewModel by viewModel { parametersOf(navArgs.garageEntryId) }

    private var _binding: FragmentCuoDebugMenuBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding
        get() = _binding!!

    private fun removeKey(context: Context, deviceAddress: String): Boolean {
        // commit writes synchronously and returns whether the write succeeded.
        return getEncryptedPreferences(context).edit().remove(deviceAddress).commit()
    }

    /**
     * The master key and the preferences wrapper are rebuilt on every call. The file name, key
     * scheme and both encryption schemes must stay the same for existing entries to remain
     * readable.
     */
    private fun getEncryptedPreferences(context: Context): SharedPreferences {
        val key = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            "secureAuthKeys",
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_cuo_debug_menu, container, false)

        binding.viewModel = viewModel
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        viewModel.deleteKeyEvents().observe(viewLifecycleOwner) {
            val context = requireContext()
            removeKey(context, it)
            // The toast text depends only on whether the "authKeys" file was deleted.
            if (requireContext().deleteSharedPreferences("authKeys")) {
                Toast.makeText(context, "deleted keys successfully", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(context, "could not delete keys", Toast.LENGTH_LONG).show()
            }
        }
    }
}
