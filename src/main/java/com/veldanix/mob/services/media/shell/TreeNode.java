/*
 * Generic tree node holding a payload, a child list and a parent link that only addChild sets.
 * Moving between siblings goes through the parent's child list, and running past either end throws
 * IndexOutOfBoundsException, which hasNext and hasPrev turn into booleans.
 */
package com.veldanix.mob.services.media.shell;

import java.util.LinkedList;
import java.util.List;

public class TreeNode<T>
{
	private T data = null;
	private List<TreeNode<T>> children;
	private TreeNode<T> parent = null;

	public TreeNode(final T data)
	{
		this.data = data;
		this.children = new LinkedList<TreeNode<T>>();
	}

	/**
	 * Wraps the value in a new node linked to this parent and returns it so callers can add
	 * grandchildren.
	 */
	public TreeNode<T> addChild(final T child)
	{
		final TreeNode<T> childNode = new TreeNode<T>(child);
		childNode.parent = this;
		this.children.add(childNode);
		return childNode;
	}

	/**
	 * Returns the internal list itself, so changes made through it alter the tree.
	 */
	public List<TreeNode<T>> children()
	{
		return this.children;
	}

	public T data()
	{
		return this.data;
	}

	boolean hasChildren()
	{
		return this.children.size() > 0;
	}

	boolean hasNext()
	{
		try
		{
			next(this);
		}
		catch (final IndexOutOfBoundsException e) // then the sibling with pos + 1 does not exist
		{
			return false;
		}
		return true;
	}

	boolean hasPrev()
	{
		try
		{
			prev(this);
		}
		catch (final IndexOutOfBoundsException e) // then the sibling with pos - 1 does not exist
		{
			return false;
		}
		return true;
	}

	boolean isRootNode()
	{
		return this.parent == null;
	}

	/**
	 * Finds the argument's position in the parent's list; at the last sibling get(size) throws,
	 * and an argument not in the list gives -1 and returns the first sibling.
	 */
	public TreeNode<T> next(final TreeNode<T> currentNode)
	{
		if (this.parent == null)
			throw new IndexOutOfBoundsException();
		int currentNodePos = this.parent.children.indexOf(currentNode);
		return this.parent.children.get(currentNodePos + 1);
	}

	public TreeNode<T> parent()
	{
		return this.parent;
	}

	/**
	 * At the first sibling the lookup asks for index -1 and throws.
	 */
	public TreeNode<T> prev(final TreeNode<T> currentNode)
	{
		if (this.parent == null)
			throw new IndexOutOfBoundsException();
		int currentNodePos = this.parent.children.indexOf(currentNode);

		return this.parent.children.get(currentNodePos - 1);
	}
}
