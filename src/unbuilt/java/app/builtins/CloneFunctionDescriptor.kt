/*
 * Supplies a member scope for a class whose only declared function is a clone() descriptor. The
 * storage manager and containing class pass straight to GivenFunctionsMemberScope.
 * computeDeclaredFunctions builds the descriptor against that class, and its name comes from the
 * shared cloneName constant.
 */
package app.builtins

import annotations.Annotations
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.DescriptorVisibilities
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.SourceElement
import descriptorutil.builtIns
import impl.SimpleFunctionDescriptorImpl
import name.Name
import scopes.GivenFunctionsMemberScope
import storage.StorageManager

class CloneFunctionDescriptor(storageManager: StorageManager, containingClass: ClassDescriptor) :
    GivenFunctionsMemberScope(storageManager, containingClass) {
    // Declares an open clone() on the containing class that takes no parameters and returns Any
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // Created as a declaration with no source element, since no source text backs this
        // synthesized member.
        val descriptor = SimpleFunctionDescriptorImpl.create(containingClass, Annotations.EMPTY, cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            SourceElement.NO_SOURCE
        )
        // null leaves it without an extension receiver, and the class's own this serves as its
        // receiver. PROTECTED visibility limits who may call clone() even though it is open to
        // overriding.
        descriptor.initialize(
            null,
            containingClass.thisAsReceiverParameter,
            emptyList(),
            emptyList(),
            emptyList(),
            containingClass.builtIns.anyType,
            Modality.OPEN,
            DescriptorVisibilities.PROTECTED
        )
        return listOf(descriptor)
    }

    companion object {
        /**
         * Kept in the companion so code outside a scope instance can match the clone function by
         * name.
         */
        val cloneName = Name.identifier("clone")
    }
}
