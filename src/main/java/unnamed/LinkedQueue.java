/*
 * Unbounded linked FIFO queue: producers on any thread append by atomically swapping the tail, and
 * the consumer removes by moving the head. Head and tail start on one empty stub node. Each node
 * poll moves to becomes the new stub with its value cleared, so head == tail means empty. offer
 * links the old tail to the new node only after the swap, which is why poll can briefly see a
 * moved tail that has no next link yet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LinkedQueue<T> implements Queue<T> {
    public final AtomicReference<LinkedQueueNode<T>> head = new AtomicReference<>();
    public final AtomicReference<LinkedQueueNode<T>> tail = new AtomicReference<>();

    public LinkedQueue() {
        LinkedQueueNode<T> linkedQueueNode = new LinkedQueueNode<>();
        setHead(linkedQueueNode);
        swapTail(linkedQueueNode);
    }

    @Override
    public boolean isEmpty() {
        return getHeadRef() == getTail();
    }

    @Override
    public void clear() {
        // Stops when poll finds nothing or the queue has just become empty.
        while (poll() != null && !isEmpty()) {
        }
    }

    @Override
    public boolean offer(T t) {
        // Nulls are rejected because poll uses null to signal an empty queue.
        if (t == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        LinkedQueueNode<T> linkedQueueNode = new LinkedQueueNode<>(t);
        // getAndSet gives each concurrent offer its own predecessor, so no link is lost between
        // producers.
        swapTail(linkedQueueNode).setNext(linkedQueueNode);
        return true;
    }

    /**
     * Head moves with a plain lazySet and no compare-and-set, so only one thread may poll at a
     * time.
     */
    @Override
    public T poll() {
        LinkedQueueNode<T> head = getHead();
        LinkedQueueNode<T> linkedQueueNode = head.getNext();
        if (linkedQueueNode != null) {
            T value = linkedQueueNode.takeValue();
            setHead(linkedQueueNode);
            return value;
        } else if (head == getTail()) {
            return null;
        } else {
            // 生产者已换过尾节点但尚未链接，等待链接完成
            do {
                // Spins until the producer that swapped the tail has linked its node.
                linkedQueueNode = head.getNext();
            } while (linkedQueueNode == null);
            T value2 = linkedQueueNode.takeValue();
            setHead(linkedQueueNode);
            return value2;
        }
    }

    public void setHead(LinkedQueueNode<T> linkedQueueNode) {
        this.head.lazySet(linkedQueueNode);
    }

    public LinkedQueueNode<T> getHeadRef() {
        return this.head.get();
    }

    public LinkedQueueNode<T> getHead() {
        return this.head.get();
    }

    public LinkedQueueNode<T> swapTail(LinkedQueueNode<T> linkedQueueNode) {
        return this.tail.getAndSet(linkedQueueNode);
    }

    public LinkedQueueNode<T> getTail() {
        return this.tail.get();
    }

    public static final class LinkedQueueNode<E> extends AtomicReference<LinkedQueueNode<E>> {
        public E value;

        public LinkedQueueNode() {
        }

        public LinkedQueueNode(E e) {
            setValue(e);
        }

        public E getValue() {
            return this.value;
        }

        public void setValue(E e) {
            this.value = e;
        }

        public E takeValue() {
            E value = getValue();
            setValue(null);
            return value;
        }

        public LinkedQueueNode<E> getNext() {
            return get();
        }

        public void setNext(LinkedQueueNode<E> linkedQueueNode) {
            lazySet(linkedQueueNode);
        }
    }
}
