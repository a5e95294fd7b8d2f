/*
 * Fragment for the back tab that only inflates its view binding and returns its root view;
 * TabsPagerAdapter creates a fresh one through newInstance each time it asks for the page.
 */
package com.dalratix.idplus.scanner.license

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalratix.idplus.sdk.release.databinding.FragmentLicenseScannerBackBinding

class LicenseScannerBackFragment(
) : Fragment() {

    /**
     * Reassigned in every onCreateView; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLicenseScannerBackBinding

    companion object {
        @JvmStatic
        fun newInstance() = LicenseScannerBackFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLicenseScannerBackBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
