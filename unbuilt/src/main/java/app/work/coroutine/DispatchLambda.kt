/*
 * Packs unrelated one-argument callbacks into one class: kind selects the branch, and each branch
 * casts target and p1 to the types it needs. The branches settle a future from a Throwable, resume
 * a continuation, release a debugger, fill serial descriptor builders, label descriptor elements,
 * clean up a file store, write or capture tree nodes and flag journal errors. Any other kind
 * compares p1 and target as strings.
 */
package app.work.coroutine

import builders.DescriptorBuilders
import builtins.BuiltinSerializers
import cache.DiskCache
import coroutines.ResumableContinuation
import debug.Debugger
import descriptors.ClassDescriptor
import descriptors.ContextualKind
import descriptors.Descriptor
import descriptors.EmptyBuilderAction
import descriptors.SerialDescriptorBuilder
import encoding.TreeWriter
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import polymorphic.PolymorphicWrapper
import serializers.GeneratedDescriptor
import serializers.SingletonSerializer
import serializers.TripleCodec
import storage.CodeOutputByteBuffer
import storage.ResultFailure
import tree.TreeNode
import util.ByteArrays

/** One-argument function whose behaviour is chosen by [kind] and which works on [target]. */
class DispatchLambda(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
                val throwable = p1 as Throwable?
                val future = target as FutureHolder
                // A null passes only if the promise is already done, or require throws; a
                // CancellationException cancels the promise with interruption, and any other
                // Throwable fails it with its cause when there is one.
                if (throwable == null) {
                    require(future.promise.isDone)
                } else if (throwable is CancellationException) {
                    future.promise.cancel(true)
                } else {
                    future.promise.fail(throwable.cause ?: throwable)
                }
                Unit
            }
        1 -> run {
                val throwable = p1 as Throwable?
                val continuation = target as ResumableContinuation
                // Resumes with Unit whatever p1 holds.
                continuation.resumeWith(Result.success(Unit))
                Unit
            }
        2 -> run {
                val throwable = p1 as Throwable?
                val runnableDebugger = target as Debugger
                runnableDebugger.release()
                Unit
            }
        3 -> run {
                val builder = p1 as SerialDescriptorBuilder
                val polymorphic = target as PolymorphicWrapper
                // Example: a base class Shape yields a value descriptor named
                // kotlinx.serialization.Polymorphic<Shape>.
                builder.field("type", BuiltinSerializers.forString(String.Companion).descriptor)
                builder.field(
                    "value",
                    DescriptorBuilders.build(
                        "kotlinx.serialization.Polymorphic<" + polymorphic.baseClass.simpleName + '>',
                        ContextualKind,
                        arrayOf<Descriptor>(),
                        EmptyBuilderAction,
                    ),
                )
                builder.set = polymorphic.annotations
            }

        4 -> run {
                val index = (p1 as Number).toInt()
                val proto = target as ClassDescriptor
                // Example: element 0 named id with serial name kotlin.Int gives "id: kotlin.Int".
                proto.elementNames[index] + ": " + proto.elementDescriptors[index].serialName
            }

        5 -> run {
                val failure = p1 as Throwable?
                if (failure != null) {
                    val state = (target as CodeOutputByteBuffer).state
                    val finalState = ResultFailure(failure)
                    state.update(null, finalState)
                }

                val store = target as CodeOutputByteBuffer
                synchronized(CodeOutputByteBuffer.lock) {
                    CodeOutputByteBuffer.activeFiles.remove(store.file().absolutePath)
                }
                Unit
            }

        6 -> run {
                val builder = p1 as SerialDescriptorBuilder
                val serializer = target as SingletonSerializer
                builder.set = serializer.annotations
            }

        7 -> run {
                val index = (p1 as Number).toInt()
                val descriptor = target as GeneratedDescriptor
                // Gives the same label as kind 4, but reads it through names and
                // elementDescriptor.
                descriptor.names[index] + ": " + descriptor.elementDescriptor(index).serialName
            }

        8 -> run {
                val builder = p1 as SerialDescriptorBuilder
                val triple = target as TripleCodec
                // Fields are declared in the order first, second, third, from the three component
                // serializers.
                builder.field("first", triple.firstSerializer.descriptor)
                builder.field("second", triple.secondSerializer.descriptor)
                builder.field("third", triple.thirdSerializer.descriptor)
                Unit
            }

        9 -> run {
                val treeNode = p1 as TreeNode
                val writer = target as TreeWriter
                // Writes under the last entry of tags, which the cast requires to be a String.
                writer.putElement(treeNode, writer.tags.last() as String)
                Unit
            }

        10 -> run {
            val treeNode = p1 as TreeNode
            val result = target as Ref.ObjectRef<Any?>
            // Stores the node in the shared ObjectRef, so code holding the same ref reads it
            // afterwards.
            result.element = treeNode
        }

        11 -> run {
                val iOException = p1 as IOException
                // unused read of the shared empty byte array
                ByteArrays.EMPTY
                val cache = target as DiskCache
                // The IOException is not rethrown; the cache only has journalErrors set.
                cache.journalErrors = true
            }

        else -> p1 as String == target as String
    }
}
